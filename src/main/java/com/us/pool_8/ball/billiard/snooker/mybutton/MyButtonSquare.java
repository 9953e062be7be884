/*
 * Hit-tests touches against a rectangle centred on (x, y), length wide in x and width tall in y,
 * with strict bounds so edge points miss. isTouchDown sets the isTouch flag, isTouchUp clears it,
 * and isMove only tests containment.
 */
package com.us.pool_8.ball.billiard.snooker.mybutton;

public class MyButtonSquare {
	protected float x,y;
	protected float width,length;
	protected boolean isTouch;
	public MyButtonSquare(float x,float y,float length,float width){
		this.x=x;
		this.y=y;
		this.width=width;
		this.length=length;	
	}
	
	public boolean isTouchDown(float xGame,float yGame){
		if(xGame>x-length/2&&xGame<x+length/2
				&&yGame>y-width/2&&yGame<y+width/2){
			isTouch=true;
			return true;
		}
		return false;
	}
	
	public boolean isMove(float xGame,float yGame){
		if(xGame>x-length/2&&xGame<x+length/2
				&&yGame>y-width/2&&yGame<y+width/2){
			return true;
		}
		return false;
	}
	
	/**
	 * A click needs a prior down inside, so a press that starts outside never counts even if
	 * released inside.
	 */
	public boolean isTouchUp(float xGame,float yGame){	
		if(isTouch==true){
			isTouch=false;
			if(xGame>x-length/2&&xGame<x+length/2
					&&yGame>y-width/2&&yGame<y+width/2){
				return true;
			}
			else	return false;
		}
		else	return false;
	}
	
	public boolean isTouch(){
		return isTouch;
	}
	
	public void setTouch(boolean is){
		this.isTouch=is;
	}
	
	public void setTouchXY(float x,float y){
		this.x=x;
		this.y=y;
	}
}
