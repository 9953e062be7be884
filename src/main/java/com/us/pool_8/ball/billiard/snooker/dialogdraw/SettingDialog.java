/*
 * Draws a settings panel that slides down into place, with sliding on/off switches for music,
 * sound and, in the two AI views only, the reticle; other views get a help entry instead. The
 * constructor copies the current flags from the shared statics, loads textures and builds
 * screen-space hit rectangles. drawSelf advances the slide and switch animations one step per
 * frame. isTouchDown arms the buttons, and isTouchUp acts on the first button released: it writes
 * the changed flag back and has the activity save it, or closes the dialog when the release lands
 * outside the panel.
 */
package com.us.pool_8.ball.billiard.snooker.dialogdraw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.us.pool_8.ball.billiard.snooker.R;
import com.us.pool_8.ball.billiard.snooker.mybutton.MyButtonSquare;
import com.us.pool_8.ball.billiard.snooker.snooker.BaseSurfaceView;
import com.us.pool_8.ball.billiard.snooker.snooker.Constant;
import com.us.pool_8.ball.billiard.snooker.snooker.MyAISnokerView;
import com.us.pool_8.ball.billiard.snooker.snooker.MyAISurfaceView;
import com.us.pool_8.ball.billiard.snooker.snooker.TextureRect;
import com.us.pool_8.ball.billiard.snooker.util.GLFont;

import javax.microedition.khronos.opengles.GL10;

public class SettingDialog extends BaseEntity{
	private TextureRect settingbg;
	private TextureRect sound_on;
	private TextureRect sound_off;
	private TextureRect sound_ball;
	private TextureRect exitTB;
	private TextureRect helpTB;
	private boolean isMusic=true;
	private boolean isSound=true;
	private boolean isReticle=true;
	private MyButtonSquare musicBtn;
	private MyButtonSquare soundBtn;
	private MyButtonSquare reticleBtn;
	private MyButtonSquare helpBtn;
	private MyButtonSquare exitBtn;
	private MyButtonSquare panelBtn;
	private float y_offect;//设置弹窗下滑动画的偏移量，初始为3
	/**
	 * Knob position on each switch: 0.7 means on and -0.7 means off. drawSelf moves each knob 0.1
	 * per frame toward the end that matches its flag.
	 */
	private float x_music =0.7f;
	private float x_sound =0.7f;
	private float x_reticle =0.7f;
	float sx=0;
	/**
	 * True only when the view's exact class is one of the two AI views. It picks the reticle row
	 * over the help row, both when drawing and when handling touches.
	 */
	boolean isAI=false;
	public SettingDialog(GL10  gl,Resources res,BaseSurfaceView view){
		super(res,gl,view);
		y_offect=3;
		this.view=view;
		isMusic=Constant.musicFlag;
		isSound=Constant.soundFlag;
		isReticle=BaseSurfaceView.isReticle;
		// Knobs start at their end positions, so opening the dialog does not replay a switch
		// animation.
		x_music=isMusic?0.7f:-0.7f;
		x_sound=isSound?0.7f:-0.7f;
		x_reticle=isReticle?0.7f:-0.7f;
		settingbg=getTextureRect(gl, R.drawable.settingbg, 6, 8);
		sound_on=getTextureRect(gl, R.drawable.sound_on,2,0.8f);
		sound_off=getTextureRect(gl, R.drawable.sound_off,2,0.8f);
		sound_ball=getTextureRect(gl, R.drawable.baif,1,1);
        Paint paint=new Paint();
        Typeface font = Typeface.create("宋体",Typeface.NORMAL);
        paint.setAntiAlias(true); 			//设置画笔的锯齿效果
        paint.setColor(Color.WHITE);		//设置画笔颜色
        paint.setTypeface(font);
        paint.setTextSize(31);
        Bitmap bitmap;
        // Because getClass() equality is used, subclasses of these views are not treated as AI
        // views. Both branches bake four labels onto the background with one paint, and only the
        // third label differs.
        if(view.getClass()==MyAISurfaceView.class||view.getClass()==MyAISnokerView.class){
        	sx=-7.5f;
        	isAI=true;
        	bitmap = GLFont.getImage(R.drawable.settingbg, new int[]{R.string.music,R.string.sound,R.string.reticle,R.string.leave}, new Paint[]{paint,paint,paint,paint}, new float[]{0.2f,0.2f,0.2f,0.2f}, new float[]{0.18f,0.42f,0.65f,0.89f});	
        }else{
        	sx=-8f;
        	bitmap = GLFont.getImage(R.drawable.settingbg, new int[]{R.string.music,R.string.sound,R.string.help,R.string.leave}, new Paint[]{paint,paint,paint,paint}, new float[]{0.2f,0.2f,0.2f,0.2f}, new float[]{0.18f,0.42f,0.65f,0.89f});	
        }
		// The plain background loaded above is freed before the labelled bitmap replaces it.
		settingbg.deleteTextture(gl);
		settingbg=getTextureRect(gl, bitmap, 6, 8);
		// Hit rectangles are in screen pixels. The y coordinate is screenHeight minus getViewY
		// because screen y grows downward. panelBtn covers the whole panel and decides whether a
		// release closes the dialog.
		panelBtn=new MyButtonSquare(
				Constant.getViewX(-6.4f), 
				Constant.screenHeight-Constant.getViewY(1.3f),
				Constant.viewRadio*6, 
				Constant.viewRadio*8
		);
		musicBtn=new MyButtonSquare(
				Constant.getViewX(-5.8f), 
				Constant.screenHeight-Constant.getViewY(4.4f),
				Constant.viewRadio*2.5f, 
				Constant.viewRadio*1.5f
		);
		soundBtn=new MyButtonSquare(
				Constant.getViewX(-5.8f), 
				Constant.screenHeight-Constant.getViewY(2.5f),
				Constant.viewRadio*2.5f, 
				Constant.viewRadio*1.5f
		);
		reticleBtn=new MyButtonSquare(
				Constant.getViewX(-5.8f), 
				Constant.screenHeight-Constant.getViewY(0.1f),
				Constant.viewRadio*2.1f, 
				Constant.viewRadio*1.5f
		);
		exitBtn=new MyButtonSquare(
				Constant.getViewX(-7.5f), 
				Constant.screenHeight-Constant.getViewY(-1.3f),
				Constant.viewRadio*4, 
				Constant.viewRadio*2
		);
		helpBtn=new MyButtonSquare(
				Constant.getViewX(-7.5f), 
				Constant.screenHeight-Constant.getViewY(0.8f),
				Constant.viewRadio*4, 
				Constant.viewRadio*2
		);
		exitTB=getTextureRect(gl, R.drawable.exittb,1,1);
		helpTB=getTextureRect(gl, R.drawable.helptb,1,1);
	}
	@Override
	public void drawSelf(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 1.7f);
		blackBg.drawSelf(gl);
		//弹窗逐渐下滑到位
		if(y_offect>0){
			y_offect=y_offect-0.4f;
		}
		gl.glTranslatef(-6, 1.6f+y_offect, 0.1f);
		settingbg.drawSelf(gl);
		gl.glTranslatef(0, 0.7f, 0);
		// Each row moves 1.5 right to draw its track, then shifts by its knob offset to draw the
		// knob. The next row subtracts that offset and steps down 1.9, which keeps every track in
		// the same column.
		if(isMusic){
			gl.glTranslatef(1.5f, 2.1f,0.1f);
			sound_on.drawSelf(gl);
			if(x_music<0.7f){
				x_music+=0.1f;
			}
			gl.glTranslatef(x_music, 0, 0.1f);
			sound_ball.drawSelf(gl);
		}else{
			gl.glTranslatef(1.5f, 2.1f,0.1f);
			sound_off.drawSelf(gl);
			if(x_music>-0.7f){
				x_music-=0.1f;
			}
			gl.glTranslatef(x_music, 0, 0.1f);
			sound_ball.drawSelf(gl);
		}
		if(isSound){
			gl.glTranslatef(-x_music, -1.9f,-0.1f);
			sound_on.drawSelf(gl);
			if(x_sound<0.7f){
				x_sound+=0.1f;
			}
			gl.glTranslatef(x_sound, 0, 0.1f);
			sound_ball.drawSelf(gl);
		}else{
			gl.glTranslatef(-x_music, -1.9f, -0.1f);
			sound_off.drawSelf(gl);
			if(x_sound>-0.7f){
				x_sound-=0.1f;
			}
			gl.glTranslatef(x_sound, 0, 0.1f);
			sound_ball.drawSelf(gl);
		}
		if(isAI){
			if(isReticle){
				gl.glTranslatef(-x_sound, -1.9f, -0.1f);
				sound_on.drawSelf(gl);
				if(x_reticle<0.7f){
					x_reticle+=0.1f;
				}
				gl.glTranslatef(x_reticle, 0, 0.1f);
				sound_ball.drawSelf(gl);
			}else{
				gl.glTranslatef(-x_sound, -1.9f, -0.1f);
				sound_off.drawSelf(gl);
				if(x_reticle>-0.7f){
					x_reticle-=0.1f;
				}
				gl.glTranslatef(x_reticle, 0, 0.1f);
				sound_ball.drawSelf(gl);
			}
		}else{
			// In views without a reticle row, the help icon takes the third row, 0.1 left of the
			// track column.
			gl.glTranslatef(-x_sound-0.1f, -1.9f, 0.1f);
			helpTB.drawSelf(gl);
		}
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		// The exit tab uses its own matrix but the same y_offect, so it slides down together with
		// the panel.
		gl.glTranslatef(-4.65f,0.6f+y_offect-2, 1.9000001f);
		exitTB.drawSelf(gl);
		gl.glPopMatrix();
	}

	@Override
	public boolean isTouchDown(float x,float y) {
		musicBtn.isTouchDown(x, y);
		soundBtn.isTouchDown(x, y);
		exitBtn.isTouchDown(x, y);
		if(isAI){
			reticleBtn.isTouchDown(x, y);
		}else{
			helpBtn.isTouchDown(x, y);
		}
		panelBtn.isTouchDown(x, y);
		return false;
	}

	@Override
	public boolean isTouchUp(float x,float y) {
		// Buttons are checked in order and the first released one wins. The local copy of the flag
		// follows the global one, so drawSelf animates the knob.
		if(musicBtn.isTouchUp(x, y)){
			Constant.musicFlag=!Constant.musicFlag;
			isMusic=Constant.musicFlag;
			view.activity.playMusic();
			view.activity.saveEffect();
		}else if(soundBtn.isTouchUp(x, y)){
			Constant.soundFlag=!Constant.soundFlag;
			isSound=Constant.soundFlag;
			view.activity.saveEffect();
		}else if(exitBtn.isTouchUp(x, y)){
			view.activity.showExitDialog();
		}else{
			if(isAI){
				if(reticleBtn.isTouchUp(x, y)){
					// The flag is flipped from the local copy, which is kept equal to the static.
					BaseSurfaceView.isReticle=!isReticle; 
					isReticle=BaseSurfaceView.isReticle;
					view.activity.saveReticle();
					return true;
				}	
			}else if(helpBtn.isTouchUp(x, y)){
				// Help pauses the view and switches to dialog 4. Nothing here unpauses it.
				view.isPause=true;
				view.showDialog(4);
				return true;
			}
			if(panelBtn.isTouchUp(x, y)){//点击弹窗内部，保持设置弹窗
				return true;
			}else{//点击弹窗外部，关闭设置弹窗
				// The offset resets to 3 so the panel slides in again the next time it is shown.
				view.isPause=false;
				y_offect=3;
				view.disDialog();
				return false;
			}
		}
		return true;
	}
	/**
	 * Only resets the slide offset, so the next draw replays the slide-in.
	 */
	public void disdialog(){
		y_offect=3;
	}

	@Override
	public void recycle(GL10 gl) {
		// Frees every texture this dialog created. The first settingbg texture was freed when the
		// constructor replaced it, so only the text-baked one is freed here.
		settingbg.deleteTextture(gl);
		sound_on.deleteTextture(gl);
		sound_off.deleteTextture(gl);
		sound_ball.deleteTextture(gl);
		exitTB.deleteTextture(gl);
		helpTB.deleteTextture(gl);
	}
}
