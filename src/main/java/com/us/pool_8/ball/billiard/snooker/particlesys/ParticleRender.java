/*
 * Runs a continuous fountain of MAX_PARTICLES (1000) particles spreading from the origin under
 * downward y gravity. Each frame onDraw draws every particle as a half-unit textured quad tinted
 * by its colour with alpha equal to its life, advances it, and while isAlive is true respawns any
 * whose life has run out.
 */
package com.us.pool_8.ball.billiard.snooker.particlesys;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class ParticleRender extends BaseRender {

	public ParticleRender(GL10 gl, int txtid) {
		super(gl, txtid);
		particles = new Particle[MAX_PARTICLES];
		for (loop = 0; loop < MAX_PARTICLES; loop++) {
			// xi ranges from -260 to 230 and yi from -250 to 240; yi is also reused as the initial
			// z speed.
			float xi = (rand() % 50 - 26.0f) * 10.0f;
			float yi = (rand() % 50 - 25.0f) * 10.0f;
			initParticle(loop, random.nextInt(12), xi, yi,yi);
		}
	}

	@Override
	public void onDraw(GL10 gl) {

		LoadBuffer(gl);
		gl.glLoadIdentity();

		gl.glBindTexture(GL10.GL_TEXTURE_2D, txtid);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);

		gl.glTranslatef(0, 0, 5);
		gl.glScalef(0.4f, 0.4f, 1);

		for (loop = 0; loop < MAX_PARTICLES; loop++) {
			if (particles[loop].active) {
				float x = particles[loop].x;
				float y = particles[loop].y;
				float z = particles[loop].z + zoom;

				gl.glColor4f(particles[loop].r, particles[loop].g,
						particles[loop].b, particles[loop].life);

				((Buffer) texCoordBuffer).clear();
				((Buffer) vertexBuffer).clear();

				texCoordBuffer.put(1);
				texCoordBuffer.put(1);
				vertexBuffer.put(x + 0.5f);
				vertexBuffer.put(y + 0.5f);
				vertexBuffer.put(z);

				texCoordBuffer.put(1);
				texCoordBuffer.put(0);
				vertexBuffer.put(x + 0.5f);
				vertexBuffer.put(y);
				vertexBuffer.put(z);

				texCoordBuffer.put(0);
				texCoordBuffer.put(1);
				vertexBuffer.put(x);
				vertexBuffer.put(y + 0.5f);
				vertexBuffer.put(z);

				texCoordBuffer.put(0);
				texCoordBuffer.put(0);
				vertexBuffer.put(x);
				vertexBuffer.put(y);
				vertexBuffer.put(z);

				gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
				// Each frame moves speed / 500, so xSpeed 100 moves 0.2 units.
				particles[loop].x += particles[loop].xSpeed
						/ (slowdown * 1000);
				particles[loop].y += particles[loop].ySpeed
						/ (slowdown * 1000);
				particles[loop].z += particles[loop].zSpeed
						/ (slowdown * 1000);
				particles[loop].xSpeed += particles[loop].xGravity;
				particles[loop].ySpeed += particles[loop].yGravity;
				particles[loop].zSpeed += particles[loop].zGravity;
				particles[loop].life -= particles[loop].fade;

				// A new Particle replaces the old one, restarting at x and y 0 and z 4 with full
				// life; x speed is 20 plus -32 to 27 (-12 to 47), y speed 20 plus -30 to 29, and z
				// speed -30 to 29.
				if (particles[loop].life < 0.0f && isAlive) {
					float xi = xspeed + (rand() % 60 - 32.0f);
					float yi = yspeed + (rand() % 60 - 30.0f);
					float zi = (rand() % 60 - 30.0f);
					initParticle(loop, random.nextInt(12), xi, yi,zi);
				}
			}
		}

		gl.glColor4f(1, 1, 1, 1);
	}

}
