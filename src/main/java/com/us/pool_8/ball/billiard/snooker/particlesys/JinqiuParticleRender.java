/*
 * Plays a burst of 50 particles that travel from a start point (gx0, gy0) toward a target (goalx,
 * goaly) while rising in z and falling back. Every particle gets the same velocity, ten times the
 * start-to-target offset plus z speed 300; only start jitter, colour and launch delay differ.
 * Since fade is 0 the life stays 2, so particles stay active and keep being drawn.
 */
package com.us.pool_8.ball.billiard.snooker.particlesys;

import com.us.pool_8.ball.billiard.snooker.snooker.Constant;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class JinqiuParticleRender extends BaseRender {
	
	protected float colors[][] = { {0.69019610f, 0.03529412f, 0.49803922f},
			{0.96078431f, 0.82352941f, 0.41568628f},
			{0.98431373f, 0.83529413f, 0.71372551f},
			{0.96470588f, 0.77254904f, 0.84705884f},
			{0.96470588f, 0.67450981f, 0.66274510f},
			{0.61568628f, 0.81568628f, 0.07058824f},
			{0.56470588f, 0.90196079f, 0.98823530f},
			{0.50000000f, 0.75000000f, 1.00000000f}, 
			{0.50000000f, 0.50000000f, 1.00000000f}, 
			{0.75000000f, 0.50000000f, 1.00000000f}, 
			{1.00000000f, 0.50000000f, 1.00000000f}, 
			{1.00000000f, 0.50000000f, 0.75000000f} };
	
	/**
	 * Start jitter is rand() % 5 * 0.1, from 0 to 0.4, on each axis. Motion is speed / 500 per
	 * frame, so an offset of 5 gives xSpeed 50 and 0.1 per frame, reaching the target after 50
	 * moving frames.
	 */
	public JinqiuParticleRender(GL10 gl, int txtid,float gx0,float gy0,float goalx,float goaly) {
		super(gl, txtid);
		MAX_PARTICLES = 50;
		particles = new Particle[MAX_PARTICLES];
		for (loop = 0; loop < MAX_PARTICLES; loop++) {
			float zi=300;
			float xi = (goalx-gx0)*10;
			float yi = (goaly-gy0)*10;
			float newx=gx0 + rand() % 5 * 1.0f/10;
			float newy=gy0 + rand() % 5 * 1.0f/10;
			
			initParticle(loop, random.nextInt(12), xi, yi,zi,newx,newy,goalx,goaly);
		}
	}

	@Override
	public void onDraw(GL10 gl) {

		LoadBuffer(gl);
		gl.glLoadIdentity();

		gl.glBindTexture(GL10.GL_TEXTURE_2D, txtid);
		
		gl.glPushMatrix();

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);

		Constant.glTranslatef_forZ(gl,0, 0, -0.5f,-2.5f);
		
		gl.glScalef(0.8f, 0.8f, 1);

		for (loop = 0; loop < MAX_PARTICLES; loop++) {
			if (particles[loop].active) {
				float x = particles[loop].x;
				float y = particles[loop].y;
				// zoom (-30) pushes every quad back from the camera.
				float z = particles[loop].z + zoom;

				gl.glColor4f(particles[loop].r, particles[loop].g,
						particles[loop].b, particles[loop].life);

				((Buffer) texCoordBuffer).clear();
				((Buffer) vertexBuffer).clear();

				// Clearing resets the positions so these four corners overwrite the last
				// particle's quad; as a triangle strip they form a 0.5 by 0.5 square with matching
				// texture corners.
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
				
				// While delay is positive the particle is drawn at its start and only counts down.
				if(particles[loop].delay<=0){
					particles[loop].x += particles[loop].xSpeed
					/ (slowdown * 1000);
					particles[loop].y += particles[loop].ySpeed
					/ (slowdown * 1000);
					particles[loop].z += (particles[loop].zSpeed
							/ (slowdown * 1000));				
					
					// zSpeed drops 10 per frame from 300, so z climbs for 30 frames, peaks about
					// 9.3 above its start ((300 + 290 + ... + 10) / 500), then falls.
					particles[loop].zSpeed-=10;
					
					particles[loop].xSpeed += particles[loop].xGravity;
					particles[loop].ySpeed += particles[loop].yGravity;
					particles[loop].zSpeed += particles[loop].zGravity;
					particles[loop].life -= particles[loop].fade;

					if (particles[loop].life < 0.0f) {
						particles[loop].active = false;
					}
				}
				else{
					particles[loop].delay-=1;
				}
			}
		}

		// Resets colour and alpha so later drawing is not tinted by the last particle.
		gl.glColor4f(1, 1, 1, 1);
		gl.glPopMatrix();
	}

}
