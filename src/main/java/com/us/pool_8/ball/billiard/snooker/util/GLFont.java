package com.us.pool_8.ball.billiard.snooker.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GLFont {
	public static Resources res;//set by MyActivity at start
	
	/**
	 * The background drawable with each string drawn at its ratio of the width (left) and the
	 * height (baseline).
	 */
	public static Bitmap getImage(int bgDrawable,int[] stringIds,Paint[] paints,float[] xRatios,float[] yRatios){
		BitmapFactory.Options options=new BitmapFactory.Options();
		// A mutable bitmap is needed for Canvas to draw on it.
		options.inMutable=true;
		Bitmap bitmap=BitmapFactory.decodeResource(res, bgDrawable, options);
		Canvas canvas=new Canvas(bitmap);
		// All arrays are read by the same index, so each must be at least as long as stringIds.
		for(int i=0;i<stringIds.length;i++){
			canvas.drawText(res.getString(stringIds[i]), bitmap.getWidth()*xRatios[i], bitmap.getHeight()*yRatios[i], paints[i]);
		}
		return bitmap;
	}
}
