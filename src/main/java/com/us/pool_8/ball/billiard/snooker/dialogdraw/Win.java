/*
 * Shows a banner split across the screen: the upper half slides in from the left, the lower half
 * from the right, they hold, then leave on opposite sides. A thread started in the constructor
 * drives xOffect and afterwards resets the table, while drawSelf only reads xOffect.
 */
package com.us.pool_8.ball.billiard.snooker.dialogdraw;

import android.content.res.Resources;
import android.opengl.GLES20;

import com.us.pool_8.ball.billiard.snooker.R;
import com.us.pool_8.ball.billiard.snooker.snooker.BaseSurfaceView;
import com.us.pool_8.ball.billiard.snooker.snooker.Constant;
import com.us.pool_8.ball.billiard.snooker.snooker.TextureRect;
import com.us.pool_8.ball.billiard.snooker.snooker.TimeThread;

import javax.microedition.khronos.opengles.GL10;

public class Win extends BaseEntity{
	private TextureRect bg; 
	private float xOffect;
	public Win(Resources res,final GL10 gl,final BaseSurfaceView surfaceView){
		super(res,gl,surfaceView);
		bg=getTextureRect(gl, R.drawable.good,10.8f, 6.6f);
		this.view=surfaceView;
		xOffect=-5;
		//滑入、停留、滑出后重新摆球
		new Thread(){
			public void run(){
				try {
					
					TimeThread.isTiming=false;
					if(surfaceView.jinqiuRender!=null){
						Thread.sleep(2000);
					}
					while(xOffect<0){
						xOffect=xOffect+0.45f;
						Thread.sleep(40);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				xOffect=0f;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				while(xOffect<5){
					xOffect=xOffect+0.45f;
					try {
						Thread.sleep(40);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				view.initBallP();
				view.cue.setShowCueFlag(true);
				TimeThread.isTiming=true;
				// When type is 6 the banner also dismisses itself and calls cycleDialog.
				if(BaseEntity.type==6){
					view.disDialog();
					view.cycleDialog();
				}
			}
		}.start();
	}	
	@Override
	public void drawSelf(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 3.5f);
		blackBg.drawSelf(gl);
		GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
		// The scissor origin is bottom-left, so this clip is the upper half.
		gl.glScissor(0, Constant.screenHeight/2, Constant.screenWidth, Constant.screenHeight/2);
		gl.glTranslatef(0+xOffect, 0, 0.1f);
        bg.drawSelf(gl);
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
		GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        gl.glScissor(0,0, Constant.screenWidth, Constant.screenHeight/2);
		// Translating by -2·xOffect nets -xOffect, which mirrors the upper half's slide.
		gl.glTranslatef(-xOffect*2, 0, 0.1f);
        bg.drawSelf(gl);
        
		gl.glPopMatrix();
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
	}
	@Override
	public boolean isTouchDown(float x,float y) {
		return false;
	}

	@Override
	public boolean isTouchUp(float x,float y) {
		return false;
	}

	@Override
	public void recycle(GL10 gl) {
		bg.deleteTextture(gl);
	}
}
