package com.us.pool_8.ball.billiard.snooker.snooker;

import javax.microedition.khronos.opengles.GL10;

public class Constant {
	public static boolean musicFlag=true;
	public static boolean soundFlag=true;
	public static int screenWidth;//the GL surface, in pixels
	public static int screenHeight;
	public static float viewRadio;//pixels per GL unit where the dialogs are drawn
	
	/**
	 * Width 1920, viewRadio 90: GL x 1 is pixel 1050.
	 */
	public static float getViewX(float x){
		return screenWidth/2+x*viewRadio;
	}
	
	/**
	 * Grows downward from the centre like x; callers flip it with screenHeight themselves.
	 */
	public static float getViewY(float y){
		return screenHeight/2+y*viewRadio;
	}
	
	/**
	 * Translates by x and y, and by z on screens 16:9 or wider, z2 on narrower ones.
	 */
	public static void glTranslatef_forZ(GL10 gl,float x,float y,float z,float z2){
		// Integer cross-multiplication: 1920x1080 gives 17280 on both sides, so it counts as 16:9.
		gl.glTranslatef(x, y, screenWidth*9>=screenHeight*16?z:z2);
	}
}
