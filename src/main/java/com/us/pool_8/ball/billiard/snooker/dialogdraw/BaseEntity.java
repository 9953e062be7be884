package com.us.pool_8.ball.billiard.snooker.dialogdraw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.us.pool_8.ball.billiard.snooker.R;
import com.us.pool_8.ball.billiard.snooker.snooker.BaseSurfaceView;
import com.us.pool_8.ball.billiard.snooker.snooker.Constant;
import com.us.pool_8.ball.billiard.snooker.snooker.TextureRect;

import javax.microedition.khronos.opengles.GL10;

/**
 * A dialog drawn in GL over the game. The view's renderer builds the one that type asks for and
 * recycles it, with its blackBg, when type changes.
 */
public abstract class BaseEntity {
	public static int type;//the dialog asked for: 1 settings, 4 help, 6 win, 0 none
	public BaseSurfaceView view;
	public TextureRect blackBg;//translucent black over the whole screen
	protected Resources res;
	
	public BaseEntity(Resources res,GL10 gl,BaseSurfaceView view){
		this.res=res;
		this.view=view;
		// Sized in GL units to cover the whole surface, so viewRadio must already be set by
		// onSurfaceChanged when a dialog is built.
		blackBg=getTextureRect(gl, R.drawable.blackbg, Constant.screenWidth/Constant.viewRadio, Constant.screenHeight/Constant.viewRadio);
	}
	
	public TextureRect getTextureRect(GL10 gl,int drawableId,float w,float h){
		return getTextureRect(gl, BitmapFactory.decodeResource(res, drawableId), w, h);
	}
	
	/**
	 * TextureRect recycles the bitmap, so callers must not use it afterwards.
	 */
	public TextureRect getTextureRect(GL10 gl,Bitmap bitmap,float w,float h){
		return new TextureRect(gl, bitmap, w, h);
	}
	
	public abstract void drawSelf(GL10 gl);
	
	public abstract boolean isTouchDown(float x,float y);
	
	public abstract boolean isTouchUp(float x,float y);
	
	/**
	 * Frees the subclass's own textures; the renderer deletes blackBg itself.
	 */
	public abstract void recycle(GL10 gl);
}
