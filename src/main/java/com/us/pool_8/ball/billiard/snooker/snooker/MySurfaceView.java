package com.us.pool_8.ball.billiard.snooker.snooker;

public class MySurfaceView extends BaseSurfaceView {
	public MySurfaceView(MyActivity activity){
		super(activity);
	}
	
	/**
	 * The 8-ball rack: red and yellow in turn, the black in the middle of the third row.
	 */
	@Override
	public void initBallP(){
		Ball[] b=rack(16);
		for(int i=1;i<16;i++){
			// Index 5 is black; odd indices are yellow, even ones red.
			b[i].face=i==5?7:i%2+1;
		}
		balls=b;
	}
}
