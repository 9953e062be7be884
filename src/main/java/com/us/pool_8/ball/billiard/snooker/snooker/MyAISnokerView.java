/*
 * Opened by the menu's fourth button, it racks and plays like MySnokerView.
 */
package com.us.pool_8.ball.billiard.snooker.snooker;

public class MyAISnokerView extends MySnokerView {
	public MyAISnokerView(MyActivity activity){
		super(activity);
	}
}
