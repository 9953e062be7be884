/*
 * Mutable per-particle state that the renderers read and advance each frame.
 */
package com.us.pool_8.ball.billiard.snooker.particlesys;

public class Particle {
	boolean active;
	float life;
	float fade;
	float r, g, b;
	float x, y, z; // poszycja czastki
	float xSpeed, ySpeed, zSpeed; // predkosc czastki
	float xGravity, yGravity, zGravity;
	float delay;
}
