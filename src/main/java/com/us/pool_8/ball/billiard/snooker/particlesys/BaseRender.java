/*
 * Holds shared state for the particle effects: a Particle array that subclasses allocate, a
 * 12-entry RGB palette, one quad's vertex and texture-coordinate arrays, and the texture id to
 * bind. Subclasses fill the array in their constructors through initParticle, which stores into
 * index loop, so the caller must set loop before each call; onDraw is empty here and is
 * overridden.
 */
package com.us.pool_8.ball.billiard.snooker.particlesys;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class BaseRender {

	protected int[] textures = new int[1];
	protected Random random = new Random();
	protected int MAX_PARTICLES = 1000;
	protected float slowdown = 0.5f;
	protected float xspeed = 20.0f;
	protected float yspeed = 20.0f;
	protected float zoom = -30.0f;
	protected Particle[] particles;
	public boolean isAlive = true;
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
	protected int loop;
	protected FloatBuffer vertexBuffer;
	protected FloatBuffer texCoordBuffer;
	protected float vertex[] = new float[3 * 4];
	protected float texCoord[] = new float[2 * 4];

	protected int txtid;

	public BaseRender(GL10 gl, int txtid) {
		this.txtid = txtid;
	}

	/**
	 * Allocates new native-order direct buffers for 4 vertices of 3 floats (48 bytes) and 4
	 * texture coordinates of 2 floats (32 bytes); each call replaces the buffers from the previous
	 * call.
	 */
	public void LoadBuffer(GL10 gl) {
		ByteBuffer byteBuffer = ByteBuffer
				.allocateDirect(vertex.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(vertex);
		((Buffer) vertexBuffer).position(0);
		
		byteBuffer = ByteBuffer
				.allocateDirect(texCoord.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		texCoordBuffer = byteBuffer.asFloatBuffer();
		texCoordBuffer.put(texCoord);
		((Buffer) texCoordBuffer).position(0);
	}

	public void onDraw(GL10 gl) {

	}

	/**
	 * Yields 0 to 999 inclusive.
	 */
	public int rand() {
		return Math.abs(random.nextInt(1000));
	}

	/**
	 * Sets up a particle that never fades (fade 0, life stays 2), has no gravity, starts at z 4
	 * and waits rand() % 20, that is 0 to 19 frames, before it moves.
	 */
	public void initParticle(int num, int color, float xDir, float yDir,
			float zDir, float x, float y, float gx, float gy) {
		Particle par = new Particle();

		par.active = true;
		par.life = 2.0f;
		par.fade = 0.000f;

		// color must be 0 to 11 to index the palette.
		par.r = colors[color][0];
		par.g = colors[color][1];
		par.b = colors[color][2];

		par.xSpeed = xDir;
		par.ySpeed = yDir;
		par.zSpeed = zDir;

		par.xGravity = 0.0f;
		par.yGravity = 0.0f;
		par.zGravity = 0.0f;
		par.x = x;
		par.y = y;
		par.z = 4.0f;
		par.delay = rand() % 20;
		particles[loop] = par;
	}

	/**
	 * Fade is 0.003 to 0.102 per frame from life 1, so a particle lives about 10 to 334 frames; y
	 * gravity of -0.5 pulls it down, and x and y keep their default 0.
	 */
	public void initParticle(int num, int color, float xDir, float yDir, float zDir) {
		Particle par = new Particle();

		par.active = true;
		// life
		par.life = 1.0f;
		// fade speed
		par.fade = rand() % 100 / 1000.0f + 0.003f;
		// color
		par.r = colors[color][0];
		par.g = colors[color][1];
		par.b = colors[color][2];
		// speed/direction
		par.xSpeed = xDir;
		par.ySpeed = yDir;
		par.zSpeed = zDir;
		// gravity
		par.xGravity = 0.0f;
		par.yGravity = -0.5f;
		par.zGravity = 0.0f;
		
		par.z = 4.0f;

		particles[loop] = par;
	}
}
