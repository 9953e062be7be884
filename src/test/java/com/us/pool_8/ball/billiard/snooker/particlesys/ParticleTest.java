/*
 * Checks particles against a stubbed GL10. A pot particle stays put for its delay frames. A
 * firework particle whose life runs out is replaced by a fresh one, with life 1, only while the
 * render is alive.
 */
package com.us.pool_8.ball.billiard.snooker.particlesys;

import static org.junit.Assert.*;

import org.junit.Test;

import javax.microedition.khronos.opengles.GL10;

import stub.StubGL10;

public class ParticleTest {
	GL10 gl=new StubGL10().gl;
	
	@Test
	public void aPotParticleHoldsStillForItsDelay(){
		JinqiuParticleRender render=new JinqiuParticleRender(gl, 1, 0, 0, 1, 1);
		Particle p=render.particles[0];
		// With delay 2, two frames leave x where it is and the third moves it.
		p.delay=2;
		float x=p.x;
		render.onDraw(gl);
		render.onDraw(gl);
		assertEquals(x, p.x, 0);
		render.onDraw(gl);
		assertTrue(p.x>x);
	}
	
	@Test
	public void fireworkParticlesRespawnOnlyWhileAlive(){
		ParticleRender render=new ParticleRender(gl, 1);
		for(boolean alive:new boolean[]{true,false}){
			render.isAlive=alive;
			Particle p=render.particles[0];
			// A fade larger than the life that is left uses the particle up in a single onDraw.
			p.life=0.001f;
			p.fade=0.01f;
			render.onDraw(gl);
			assertEquals(alive, render.particles[0]!=p);
			assertEquals(alive, render.particles[0].life==1);
		}
	}
}
