package com.us.pool_8.ball.billiard.snooker.mybutton;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class MyButtonForCanvas extends MyButtonSquare {
	private Bitmap texture1,texture2;
	public MyButtonForCanvas(float x, float y, float length, float width, 
			Bitmap texture1, Bitmap texture2) {
		super(x, y, length, width);
		this.texture1=texture1;
		this.texture2=texture2;
	}

	/**
	 * Drawn centred on the hit area: length spans x and width spans y. When pressed, texture2 is
	 * drawn offset for a bitmap 10% larger than the button, so a bitmap of that size stays centred.
	 */
	public void drawSelf(Canvas canvasGame,Paint p){
		if(isTouch){
			canvasGame.drawBitmap(texture2, 
					x-length*1.1f/2, y-width*1.1f/2, p);
		}
		else{
			canvasGame.drawBitmap(texture1, 
					x-length/2, y-width/2, p);
		}	
	}
	
	/**
	 * Each bitmap is nulled so a second call skips it; drawSelf must not run afterwards.
	 */
	public void recycle(){
		if(texture1!=null){
			texture1.recycle();
			texture1=null;
		}
		if(texture2!=null){
			texture2.recycle();
			texture2=null;
		}
		
	}

}
