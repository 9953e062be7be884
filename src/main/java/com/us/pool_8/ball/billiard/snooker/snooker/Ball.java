package com.us.pool_8.ball.billiard.snooker.snooker;

/**
 * A ball on the table, in table units. face picks its texture.
 */
public class Ball {
	public static final float R=0.28f;//radius
	float x,y;
	float vx,vy;//table units per step of TimeThread
	int face;
	/**
	 * A potted ball is neither drawn nor collided; only the cue ball is respotted.
	 */
	boolean inHole;
	
	public Ball(float x,float y,int face){
		this.x=x;
		this.y=y;
		this.face=face;
	}
}
