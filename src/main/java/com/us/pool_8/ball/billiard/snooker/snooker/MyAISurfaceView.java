/*
 * Opened by the menu's third button, it racks and plays like MySurfaceView.
 */
package com.us.pool_8.ball.billiard.snooker.snooker;

public class MyAISurfaceView extends MySurfaceView {
	public MyAISurfaceView(MyActivity activity){
		super(activity);
	}
}
