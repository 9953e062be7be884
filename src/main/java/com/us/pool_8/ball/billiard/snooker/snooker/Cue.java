package com.us.pool_8.ball.billiard.snooker.snooker;

import javax.microedition.khronos.opengles.GL10;

public class Cue {
	static final float LENGTH=9;
	TextureRect rect;//made on the GL thread
	float angle;//degrees, from the cue ball toward the aim point
	private boolean showCueFlag=true;
	
	public void setShowCueFlag(boolean showCueFlag){
		this.showCueFlag=showCueFlag;
	}
	
	public boolean isShowCueFlag(){
		return showCueFlag;
	}
	
	/**
	 * Draws the cue behind the ball, pointing along angle.
	 */
	public void drawSelf(GL10 gl,Ball ball){
		gl.glPushMatrix();
		gl.glTranslatef(ball.x, ball.y, 0.2f);
		gl.glRotatef(angle, 0, 0, 1);
		// The quad then spans from -(LENGTH+1.5R) to -1.5R, so its tip stops half a radius off the
		// ball.
		gl.glTranslatef(-LENGTH/2-Ball.R*1.5f, 0, 0);
		rect.drawSelf(gl);
		gl.glPopMatrix();
	}
}
