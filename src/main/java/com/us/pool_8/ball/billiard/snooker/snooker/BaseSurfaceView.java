package com.us.pool_8.ball.billiard.snooker.snooker;

import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.us.pool_8.ball.billiard.snooker.R;
import com.us.pool_8.ball.billiard.snooker.dialogdraw.BaseEntity;
import com.us.pool_8.ball.billiard.snooker.dialogdraw.HelpDialog;
import com.us.pool_8.ball.billiard.snooker.dialogdraw.SettingDialog;
import com.us.pool_8.ball.billiard.snooker.dialogdraw.Win;
import com.us.pool_8.ball.billiard.snooker.mybutton.MyButtonForDraw;
import com.us.pool_8.ball.billiard.snooker.particlesys.JinqiuParticleRender;
import com.us.pool_8.ball.billiard.snooker.particlesys.ParticleRender;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A game view: the table with its balls and cue, the settings button and the GL dialogs.
 */
public abstract class BaseSurfaceView extends GLSurfaceView {
	public static boolean isReticle=true;//the aim line shows
	static final float HW=10,HH=5;//half the table's length and width, in table units
	static final float POCKET_R=0.6f;//a ball whose centre comes this near a pocket's drops
	/**
	 * The four corners and the middle of each long cushion.
	 */
	static final float[][] POCKETS={{-HW,-HH},{0,-HH},{HW,-HH},{-HW,HH},{0,HH},{HW,HH}};
	static final float CUE_X=-7,CUE_Y=0.8f;//the cue ball's spot
	static final float MAX_SPEED=0.5f;//a shot's speed cap, in table units per step
	static final int[] FACES={R.drawable.ball_white,R.drawable.ball_red,R.drawable.ball_yellow,R.drawable.ball_green,
		R.drawable.ball_brown,R.drawable.ball_blue,R.drawable.ball_pink,R.drawable.ball_black};
	public MyActivity activity;
	public Cue cue=new Cue();
	public boolean isPause;
	public JinqiuParticleRender jinqiuRender;
	Ball[] balls;//the cue ball first
	TimeThread timeThread=new TimeThread(this);
	SceneRenderer renderer=new SceneRenderer();
	/**
	 * Set on the GL thread; TimeThread hands it to new pot particles.
	 */
	GL10 gl;
	int particleTex;
	private boolean aiming;
	private float downX,downY;
	
	public BaseSurfaceView(MyActivity activity){
		super(activity);
		this.activity=activity;
		setRenderer(renderer);
		// Racks before the thread starts, so move never sees balls null.
		initBallP();
		timeThread.start();
	}
	
	/**
	 * Racks the balls anew.
	 */
	public abstract void initBallP();
	
	/**
	 * count balls: the cue ball on its spot, then 15 red ones in a triangle whose apex faces it.
	 * Drops the pot particles.
	 */
	Ball[] rack(int count){
		Ball[] b=new Ball[count];
		b[0]=new Ball(CUE_X, CUE_Y, 0);
		// Rows of 1 to 5 fill indices 1 to 15, so count must be at least 16. Balls 0.57 apart and
		// rows 0.49 apart keep every pair over the 0.56 diameter.
		for(int i=0,n=1;i<5;i++){
			for(int j=0;j<=i;j++){
				b[n++]=new Ball(5+i*0.49f, (j-i/2f)*0.57f, 1);
			}
		}
		jinqiuRender=null;
		return b;
	}
	
	public void showDialog(int type){
		// Only records the request; the renderer builds the dialog on the GL thread. type is
		// static, shared by all views.
		BaseEntity.type=type;
	}
	
	public void disDialog(){
		BaseEntity.type=0;
	}
	
	public void cycleDialog(){
		activity.showClickDialog(R.layout.result);
	}
	
	/**
	 * A shown dialog takes every touch. Else a press and drag on the table aims from the cue
	 * ball toward the finger while the cue shows, and the release shoots, harder for a longer
	 * drag.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e){
		float x=e.getX(),y=e.getY();
		int action=e.getAction();
		if(BaseEntity.type!=0){
			BaseEntity dialog=renderer.dialog;
			if(dialog!=null&&action==MotionEvent.ACTION_DOWN){
				dialog.isTouchDown(x, y);
			}else if(dialog!=null&&action==MotionEvent.ACTION_UP){
				dialog.isTouchUp(x, y);
			}
			return true;
		}
		// Pixels to table units: from the centre, y flipped, over viewRadio and onDrawFrame's 0.8
		// scale. At viewRadio 90, 72 px is 1 unit.
		float tx=(x-Constant.screenWidth/2f)/Constant.viewRadio/0.8f;
		float ty=(Constant.screenHeight/2f-y)/Constant.viewRadio/0.8f;
		Ball ball=balls[0];
		if(action==MotionEvent.ACTION_DOWN){
			// Decided on press only: a press on the settings button, or while balls roll, never
			// aims.
			aiming=!renderer.setBtn.isTouchDown(x, y)&&cue.isShowCueFlag();
			downX=tx;
			downY=ty;
		}
		if(aiming){
			cue.angle=(float)Math.toDegrees(Math.atan2(ty-ball.y, tx-ball.x));
		}
		if(action==MotionEvent.ACTION_UP){
			if(renderer.setBtn.isTouchUp(x, y)){
				isPause=true;
				showDialog(1);
			}else if(aiming){
				// Drag length from the press point, times 0.1, capped: a drag of 3 units gives
				// 0.3, and 5 or more gives 0.5.
				float speed=Math.min((float)Math.hypot(tx-downX, ty-downY)*0.1f, MAX_SPEED);
				ball.vx=speed*(float)Math.cos(Math.toRadians(cue.angle));
				ball.vy=speed*(float)Math.sin(Math.toRadians(cue.angle));
				// A hidden cue marks a shot in progress; shotEnded shows it again once all balls
				// stop.
				cue.setShowCueFlag(false);
			}
			aiming=false;
		}
		return true;
	}
	
	TextureRect tex(int drawableId,float w,float h){
		return new TextureRect(gl, BitmapFactory.decodeResource(getResources(), drawableId), w, h);
	}
	
	class SceneRenderer implements GLSurfaceView.Renderer {
		BaseEntity dialog;//the one shown
		int shownType;
		ParticleRender firework;//plays while Win shows
		MyButtonForDraw setBtn;
		float setX,setY;
		TextureRect table,pocket,line;
		TextureRect[] faces=new TextureRect[FACES.length];
		
		public void onSurfaceCreated(GL10 gl,EGLConfig config){
			BaseSurfaceView.this.gl=gl;
			gl.glClearColor(0, 0, 0, 1);
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			table=tex(R.drawable.table, 2*HW, 2*HH);
			pocket=tex(R.drawable.pocket, 2*POCKET_R, 2*POCKET_R);
			line=tex(R.drawable.aimline, 8, 0.06f);
			cue.rect=tex(R.drawable.cue, Cue.LENGTH, 0.18f);
			for(int i=0;i<FACES.length;i++){
				faces[i]=tex(FACES[i], 2*Ball.R, 2*Ball.R);
			}
			particleTex=tex(R.drawable.particle, 1, 1).texId;
		}
		
		/**
		 * An orthographic frame in which a GL unit is viewRadio pixels; the settings button sits
		 * in its top right corner.
		 */
		public void onSurfaceChanged(GL10 gl,int width,int height){
			gl.glViewport(0, 0, width, height);
			Constant.screenWidth=width;
			Constant.screenHeight=height;
			// The frame is at least 20 by 12 units: 1920x1080 gives viewRadio 90 and a frame of
			// 21.3 by 12.
			Constant.viewRadio=Math.min(width/20f, height/12f);
			float right=width/2f/Constant.viewRadio,top=height/2f/Constant.viewRadio;
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-right, right, -top, top, -10, 50);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			if(setBtn!=null){
				setBtn.delete(gl);
			}
			setX=right-1;
			setY=top-1;
			setBtn=new MyButtonForDraw(Constant.getViewX(setX), height-Constant.getViewY(setY), Constant.viewRadio*1.2f, Constant.viewRadio*1.2f,
					tex(R.drawable.setbtn, 1.2f, 1.2f), tex(R.drawable.setbtn_down, 1.2f, 1.2f));
		}
		
		/**
		 * Builds the dialog that BaseEntity.type asks for when it changes, then draws table,
		 * pockets, balls, cue and aim line in the pot particles' frame, the particles, and the
		 * settings button and dialog over them.
		 */
		public void onDrawFrame(GL10 gl){
			// Built here since textures need the GL thread; types other than 1, 4 and 6 show none.
			if(shownType!=BaseEntity.type){
				if(dialog!=null){
					dialog.recycle(gl);
					dialog.blackBg.deleteTextture(gl);
				}
				dialog=null;
				firework=null;
				shownType=BaseEntity.type;
				if(shownType==1){
					dialog=new SettingDialog(gl, getResources(), BaseSurfaceView.this);
				}else if(shownType==4){
					dialog=new HelpDialog(getResources(), gl, BaseSurfaceView.this);
				}else if(shownType==6){
					dialog=new Win(getResources(), gl, BaseSurfaceView.this);
					firework=new ParticleRender(gl, particleTex);
				}
			}
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
			gl.glLoadIdentity();
			Constant.glTranslatef_forZ(gl, 0, 0, -0.5f, -2.5f);
			gl.glScalef(0.8f, 0.8f, 1);
			gl.glTranslatef(0, 0, -26);//where the pot particles start
			table.drawSelf(gl);
			for(float[] p:POCKETS){
				drawAt(gl, pocket, p[0], p[1], 0.05f);
			}
			// initBallP may swap the array from another thread; one copy serves the whole frame.
			Ball[] b=balls;
			for(Ball ball:b){
				if(!ball.inHole){
					drawAt(gl, faces[ball.face], ball.x, ball.y, 0.1f);
				}
			}
			if(cue.isShowCueFlag()){
				cue.drawSelf(gl, b[0]);
				if(isReticle){
					gl.glPushMatrix();
					gl.glTranslatef(b[0].x, b[0].y, 0.15f);
					gl.glRotatef(cue.angle, 0, 0, 1);
					// The 8-long line, centred 4+R out, runs from the ball's edge.
					drawAt(gl, line, 4+Ball.R, 0, 0);
					gl.glPopMatrix();
				}
			}
			JinqiuParticleRender jinqiu=jinqiuRender;
			if(jinqiu!=null){
				jinqiu.onDraw(gl);
			}
			if(firework!=null){
				firework.onDraw(gl);
			}
			// Back to the unscaled frame, a unit being viewRadio pixels.
			gl.glLoadIdentity();
			setBtn.drawSelf(gl, setX, setY, 1);
			if(dialog!=null){
				dialog.drawSelf(gl);
			}
		}
		
		private void drawAt(GL10 gl,TextureRect rect,float x,float y,float z){
			gl.glPushMatrix();
			gl.glTranslatef(x, y, z);
			rect.drawSelf(gl);
			gl.glPopMatrix();
		}
	}
}
