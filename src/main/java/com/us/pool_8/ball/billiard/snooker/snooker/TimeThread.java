package com.us.pool_8.ball.billiard.snooker.snooker;

import com.us.pool_8.ball.billiard.snooker.particlesys.JinqiuParticleRender;

/**
 * Moves the balls of one view every 20 ms while isTiming and the view is not paused.
 */
public class TimeThread extends Thread {
	public static boolean isTiming=true;
	static final float FRICTION=0.005f;//speed lost per step
	BaseSurfaceView view;
	boolean flag=true;//false ends the thread
	
	public TimeThread(BaseSurfaceView view){
		this.view=view;
	}
	
	public void run(){
		while(flag){
			if(isTiming&&!view.isPause){
				move();
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * One step: the balls roll and slow down, knock each other, drop into pockets and bounce off
	 * cushions. Once all have stopped after a shot, the shot ends.
	 */
	void move(){
		Ball[] balls=view.balls;
		boolean moving=false;
		for(Ball b:balls){
			b.x+=b.vx;
			b.y+=b.vy;
			float speed=(float)Math.hypot(b.vx, b.vy);
			// Takes FRICTION off the speed each step, keeping direction: 0.3 becomes 0.295, and at
			// 0.005 or less the ball stops.
			float k=speed>FRICTION?(speed-FRICTION)/speed:0;
			b.vx*=k;
			b.vy*=k;
			moving|=k>0;
		}
		for(int i=0;i<balls.length;i++){
			for(int j=i+1;j<balls.length;j++){
				collide(balls[i],balls[j]);
			}
		}
		for(Ball b:balls){
			for(float[] p:BaseSurfaceView.POCKETS){
				// The inHole test keeps a ball from being potted twice.
				if(!b.inHole&&Math.hypot(b.x-p[0], b.y-p[1])<BaseSurfaceView.POCKET_R){
					b.inHole=true;
					b.vx=b.vy=0;
					view.activity.playPot();
					view.jinqiuRender=new JinqiuParticleRender(view.gl, view.particleTex, b.x, b.y, p[0], p[1]);
				}
			}
			// Flips only when heading outward, so a ball past the edge doesn't reverse every step.
			if(b.x<Ball.R-BaseSurfaceView.HW&&b.vx<0||b.x>BaseSurfaceView.HW-Ball.R&&b.vx>0){
				b.vx=-b.vx;
			}
			if(b.y<Ball.R-BaseSurfaceView.HH&&b.vy<0||b.y>BaseSurfaceView.HH-Ball.R&&b.vy>0){
				b.vy=-b.vy;
			}
		}
		// Only after a shot: while the cue shows, a still table ends nothing.
		if(!moving&&!view.cue.isShowCueFlag()){
			shotEnded(balls);
		}
	}
	
	/**
	 * Equal masses: two touching balls that close in swap their speeds along the line between
	 * their centres.
	 */
	static void collide(Ball a,Ball b){
		float dx=b.x-a.x,dy=b.y-a.y;
		float d=(float)Math.hypot(dx, dy);
		// d==0 would divide by zero below.
		if(a.inHole||b.inHole||d>=2*Ball.R||d==0){
			return;
		}
		float p=((a.vx-b.vx)*dx+(a.vy-b.vy)*dy)/d;
		// p is the closing speed along the centre line; balls moving apart are left alone.
		if(p>0){
			a.vx-=p*dx/d;
			a.vy-=p*dy/d;
			b.vx+=p*dx/d;
			b.vy+=p*dy/d;
		}
	}
	
	/**
	 * A potted cue ball goes back to its spot. The table cleared asks for Win, else the cue shows.
	 */
	void shotEnded(Ball[] balls){
		if(balls[0].inHole){
			balls[0].x=BaseSurfaceView.CUE_X;
			balls[0].y=BaseSurfaceView.CUE_Y;
			balls[0].inHole=false;
		}
		for(int i=1;i<balls.length;i++){
			if(!balls[i].inHole){
				view.cue.setShowCueFlag(true);
				return;
			}
		}
		view.showDialog(6);
	}
}
