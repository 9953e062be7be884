/*
 * Owns one GL texture and the two direct buffers that draw it as a two-triangle strip, and must be
 * made and drawn on the thread that owns gl. The constructor uploads the bitmap and recycles it,
 * so callers must not use that bitmap afterwards. deleteTextture frees the texture alone.
 */
package com.us.pool_8.ball.billiard.snooker.snooker;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A w x h quad centred on the origin, covered by one texture made from a bitmap.
 */
public class TextureRect {
	public int texId;
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
	
	/**
	 * Loads the bitmap into a new texture and recycles it.
	 */
	public TextureRect(GL10 gl,Bitmap bitmap,float w,float h){
		int[] textures=new int[1];
		gl.glGenTextures(1, textures, 0);
		texId=textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		// Vertices in the order top-left, bottom-left, top-right, bottom-right, so the strip's two
		// triangles cover the quad.
		vertexBuffer=buffer(new float[]{-w/2,h/2,0, -w/2,-h/2,0, w/2,h/2,0, w/2,-h/2,0});
		// v is 0 at the top vertices, matching the bitmap's first row, so the image shows upright.
		texCoordBuffer=buffer(new float[]{0,0, 0,1, 1,0, 1,1});
	}
	
	private static FloatBuffer buffer(float[] values){
		// GL pointers need a direct buffer in native byte order; each float takes 4 bytes.
		FloatBuffer fb=ByteBuffer.allocateDirect(values.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// The position goes back to 0 so GL reads from the first value.
		fb.put(values).position(0);
		return fb;
	}
	
	public void drawSelf(GL10 gl){
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	public void deleteTextture(GL10 gl){
		gl.glDeleteTextures(1, new int[]{texId}, 0);
	}
}
