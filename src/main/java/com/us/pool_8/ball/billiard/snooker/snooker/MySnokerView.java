package com.us.pool_8.ball.billiard.snooker.snooker;

public class MySnokerView extends BaseSurfaceView {
	public MySnokerView(MyActivity activity){
		super(activity);
	}
	
	/**
	 * 15 reds and the six colours on their spots.
	 */
	@Override
	public void initBallP(){
		// 22 balls: the rack fills 0 to 15, and the six colours take 16 to 21.
		Ball[] b=rack(22);
		b[16]=new Ball(-6, -1.5f, 2);//yellow, brown and green on the baulk line
		b[17]=new Ball(-6, 0, 4);
		b[18]=new Ball(-6, 1.5f, 3);
		b[19]=new Ball(0, 0, 5);//blue on the centre spot
		b[20]=new Ball(4.4f, 0, 6);//pink before the reds
		b[21]=new Ball(8.5f, 0, 7);//black
		balls=b;
	}
}
