/*
 * Draws an OpenGL button as one of two TextureRect quads, choosing the second while the inherited
 * touch flag is set.
 */
package com.us.pool_8.ball.billiard.snooker.mybutton;

import com.us.pool_8.ball.billiard.snooker.snooker.TextureRect;

import javax.microedition.khronos.opengles.GL10;

public class MyButtonForDraw extends MyButtonSquare {
	private TextureRect texture1,texture2;
	public MyButtonForDraw(float x, float y, float length, float width, TextureRect texture1, TextureRect texture2) {
		super(x, y, length, width);
		this.texture1=texture1;
		this.texture2=texture2;
	}

	/**
	 * Placement comes from the arguments, not the stored hit-area centre; the push and pop keep
	 * the translation from leaking into later drawing.
	 */
	public void drawSelf(GL10 gl,float x,float y,float z){
		gl.glPushMatrix();
        gl.glTranslatef(x, y, z);
		if(isTouch){
			texture2.drawSelf(gl);
		}
		else{
			texture1.drawSelf(gl);
		}
		gl.glPopMatrix();	
	}
	
	public void delete(GL10 gl){
		texture1.deleteTextture(gl);
		texture2.deleteTextture(gl);
	}

}
