/*
 * Builds a help image once, with three strings drawn onto its bitmap, and shows it over a darkened
 * screen. Any release hands play back and asks the renderer to take the panel down.
 */
package com.us.pool_8.ball.billiard.snooker.dialogdraw;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

import com.us.pool_8.ball.billiard.snooker.R;
import com.us.pool_8.ball.billiard.snooker.snooker.BaseSurfaceView;
import com.us.pool_8.ball.billiard.snooker.snooker.TextureRect;
import com.us.pool_8.ball.billiard.snooker.util.GLFont;

import javax.microedition.khronos.opengles.GL10;

/**
 * The help panel (type 4): how to aim, shoot and clear the table. A touch closes it and resumes
 * play.
 */
public class HelpDialog extends BaseEntity{
	/**
	 * A 12 by 6 GL-unit quad whose texture already carries the three help strings, so drawing it
	 * draws no text.
	 */
	private TextureRect helpbg;
	public HelpDialog(Resources res,GL10 gl,BaseSurfaceView view){
		super(res,gl,view);
		// One white, anti-aliased Paint serves all three lines; its size is in pixels of the
		// background bitmap, not of the screen.
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTextSize(31);
		// Each string starts 5% in from the left, with baselines at 30%, 50% and 70% of the
		// bitmap's height; TextureRect recycles the bitmap after uploading it.
		helpbg=getTextureRect(gl, GLFont.getImage(R.drawable.helpbg, new int[]{R.string.help_aim,R.string.help_shoot,R.string.help_clear}, new Paint[]{paint,paint,paint}, new float[]{0.05f,0.05f,0.05f}, new float[]{0.3f,0.5f,0.7f}), 12, 6);
	}
	@Override
	public void drawSelf(GL10 gl) {
		gl.glPushMatrix();
		// The panel sits in front of the table, and its extra 0.1 puts helpbg in front of blackBg
		// under the depth test.
		gl.glTranslatef(0, 0, 1.7f);
		blackBg.drawSelf(gl);
		gl.glTranslatef(0, 0, 0.1f);
		helpbg.drawSelf(gl);
		gl.glPopMatrix();
	}

	@Override
	public boolean isTouchDown(float x,float y) {
		// A press does nothing; closing waits for the release.
		return false;
	}

	@Override
	public boolean isTouchUp(float x,float y) {
		// Play resumes first, then type goes to 0, so the renderer recycles this dialog on its
		// next frame.
		view.isPause=false;
		view.disDialog();
		return true;
	}

	@Override
	public void recycle(GL10 gl) {
		// Only helpbg is freed here; the renderer deletes blackBg itself.
		helpbg.deleteTextture(gl);
	}
}
