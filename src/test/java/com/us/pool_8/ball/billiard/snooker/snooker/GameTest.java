/*
 * Drives MyActivity under Robolectric in landscape. Menu taps build each game view, and its
 * renderer is called by hand with StubGL10, which records the texture ids it binds and the names
 * of the calls made. Tests place balls directly, touch in screen pixels worked out from table or
 * GL units, and poll frames while the view's real TimeThread runs. BaseEntity.type and
 * TimeThread.isTiming are statics that outlive an activity, so each test resets them first.
 */
package com.us.pool_8.ball.billiard.snooker.snooker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.us.pool_8.ball.billiard.snooker.R;
import com.us.pool_8.ball.billiard.snooker.dialogdraw.BaseEntity;
import com.us.pool_8.ball.billiard.snooker.dialogdraw.HelpDialog;
import com.us.pool_8.ball.billiard.snooker.dialogdraw.SettingDialog;
import com.us.pool_8.ball.billiard.snooker.dialogdraw.Win;
import com.us.pool_8.ball.billiard.snooker.mybutton.MyButtonSquare;
import com.us.pool_8.ball.billiard.snooker.view.MyDialogForClick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.StubGL10;

/**
 * Plays the game as a user would, from MyActivity, with the stand-in GL10 in place of the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="land")
public class GameTest {
	/**
	 * Records every GL call name and each texture id bound; frame clears the bound set before it
	 * draws.
	 */
	StubGL10 stub=new StubGL10();
	MyActivity activity;
	
	@Before
	public void start(){
		// Gives the music a 1000 ms duration so the shadow MediaPlayer can prepare and play it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Another test may have left a dialog type or stopped timing.
		BaseEntity.type=0;
		TimeThread.isTiming=true;
		activity=Robolectric.buildActivity(MyActivity.class).setup().get();
	}
	
	View content(){
		return ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	static void touch(View v,int action,float x,float y){
		// Down time, event time and meta state are all 0.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
	
	static void tap(View v,float x,float y){
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		touch(v, MotionEvent.ACTION_UP, x, y);
	}
	
	/** Releases on menu button i and gives its game view a surface and a first frame. */
	BaseSurfaceView open(int i){
		// Lets the menu lay out, so onSizeChanged has built its buttons.
		shadowOf(Looper.getMainLooper()).idle();
		View menu=content();
		// Taps the centre of button i, placed at h*(i+1)/5 as in MenuView.
		tap(menu, menu.getWidth()/2f, menu.getHeight()*(i+1)/5f);
		shadowOf(Looper.getMainLooper()).idle();
		BaseSurfaceView view=(BaseSurfaceView)content();
		// No GL thread runs here; onSurfaceChanged sets screenWidth, screenHeight and viewRadio,
		// which px, py and getViewX read later.
		view.renderer.onSurfaceCreated(stub.gl, null);
		view.renderer.onSurfaceChanged(stub.gl, view.getWidth(), view.getHeight());
		view.renderer.onDrawFrame(stub.gl);
		return view;
	}
	
	/** Screen pixels of a point on the table. */
	static float px(float x){
		// Inverse of onTouchEvent's tx. On an 800 by 480 surface viewRadio is min(40, 40) = 40, so
		// table x -7 falls at 400 - 7*0.8*40 = 176 px.
		return Constant.screenWidth/2f+x*0.8f*Constant.viewRadio;
	}
	
	static float py(float y){
		// Flipped, since screen y grows downward.
		return Constant.screenHeight/2f-y*0.8f*Constant.viewRadio;
	}
	
	/** The cue ball at (-6,-1) and ball 1 at (-8,-3) in line with the corner pocket; a drag along that line shoots. */
	static void shootIntoCorner(BaseSurfaceView view){
		view.balls[0].x=-6;
		view.balls[0].y=-1;
		view.balls[1].x=-8;
		view.balls[1].y=-3;
		touch(view, MotionEvent.ACTION_DOWN, px(-7), py(-2));
		touch(view, MotionEvent.ACTION_MOVE, px(-8), py(-3));
		touch(view, MotionEvent.ACTION_UP, px(-9), py(-4));
	}
	
	static void waitFor(BaseSurfaceView view,java.util.function.BooleanSupplier done) throws InterruptedException{
		// Up to 500 rounds of about 20 ms. Each round draws a frame, so a new dialog type gets
		// built, and idles the looper, so posted dialogs appear.
		for(int i=0;i<500&&!done.getAsBoolean();i++){
			view.renderer.onDrawFrame(view.gl);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}
	
	java.util.Set<Integer> frame(BaseSurfaceView view){
		stub.bound.clear();
		view.renderer.onDrawFrame(stub.gl);
		return new java.util.HashSet<>(stub.bound);
	}
	
	int pixel(View v,float x,float y){
		// Draws the view in software to read back one pixel.
		Bitmap bitmap=Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		return bitmap.getPixel((int)x, (int)y);
	}
	
	@Test
	public void menuShowsPressedButtonAndStartsEachGameView(){
		assertTrue(activity.player.isPlaying());
		View menu=content();
		// w/7 is less than the button's half width w/6, so this point is inside the first button.
		float x=menu.getWidth()/2f-menu.getWidth()/7f,y=menu.getHeight()/5f;//inside the first button, near its left end
		int up=pixel(menu, x, y);
		touch(menu, MotionEvent.ACTION_DOWN, x, y);
		assertNotEquals(up, pixel(menu, x, y));
		// A release outside every button starts no game.
		touch(menu, MotionEvent.ACTION_UP, 5, 5);
		assertSame(menu, content());
		Class<?>[] views={MySurfaceView.class,MySnokerView.class,MyAISurfaceView.class,MyAISnokerView.class};
		for(int i=0;i<4;i++){
			BaseSurfaceView view=open(i);
			assertEquals(views[i], view.getClass());
			assertTrue(stub.bound.contains(view.renderer.table.texId));
			assertTrue(stub.bound.contains(view.renderer.faces[7].texId));
			// The cue ball and 15 reds make 16; snooker adds the six colours for 22.
			assertEquals(i%2==0?16:22, view.balls.length);
			// Stops this view's TimeThread before the next one opens.
			activity.showMenu();
		}
	}
	
	@Test
	public void potPlaysSoundOnlyWhenOnAndCueHidesWhileBallsRoll() throws Exception{
		BaseSurfaceView view=open(0);
		// Sound goes off first because the shadow remembers a pot played on an earlier pass.
		for(boolean sound:new boolean[]{false,true}){
			Constant.soundFlag=sound;
			shootIntoCorner(view);
			assertFalse(view.cue.isShowCueFlag());
			// The cue shows again once every ball has stopped and balls are left on the table.
			waitFor(view, () -> view.cue.isShowCueFlag());
			assertTrue(view.balls[1].inHole);
			assertNotNull(view.jinqiuRender);
			assertEquals(sound, shadowOf(activity.soundPool).wasResourcePlayed(R.raw.pot));
			// Puts the ball back so the second pass pots it again instead of clearing the table.
			view.balls[1].inHole=false;
			view.jinqiuRender=null;
		}
	}
	
	@Test
	public void clearingTheTableShowsWinThenTheResultDialog() throws Exception{
		for(int i:new int[]{2,0}){
			BaseSurfaceView view=open(i);
			// Only the cue ball and ball 1 stay on the table, so potting ball 1 clears it.
			for(int j=2;j<view.balls.length;j++){
				view.balls[j].inHole=true;
			}
			shootIntoCorner(view);
			// showDialog(6) makes the next frame build Win together with the firework.
			waitFor(view, () -> view.renderer.dialog instanceof Win&&view.renderer.firework!=null);
			waitFor(view, () -> ShadowDialog.getLatestDialog() instanceof MyDialogForClick&&ShadowDialog.getLatestDialog().isShowing());
			for(Ball b:view.balls){
				assertFalse(b.inHole);
			}
			assertTrue(view.cue.isShowCueFlag());
			assertTrue(stub.calls.contains("glScissor"));
			Dialog result=ShadowDialog.getLatestDialog();
			// On the AI pass button1 closes the dialog and keeps the game; on the second pass
			// button2 goes back to the menu.
			result.findViewById(i==2?R.id.button1:R.id.button2).performClick();
			assertFalse(result.isShowing());
			assertEquals(i==2, content()==view);
			if(i==2){
				activity.showMenu();
			}
		}
	}
	
	@Test
	public void settingsPanelTogglesAndSavesAndClosesOnTouchOutside() throws Exception{
		BaseSurfaceView view=open(2);
		float w=view.getWidth(),h=view.getHeight();
		// The settings button's centre in pixels, with y flipped by h as in onSurfaceChanged.
		float setX=Constant.getViewX(view.renderer.setX),setY=h-Constant.getViewY(view.renderer.setY);
		java.util.Set<Integer> up=frame(view);
		assertTrue(up.contains(view.renderer.line.texId));
		touch(view, MotionEvent.ACTION_DOWN, setX, setY);
		// A pressed button binds a texture the released frame never bound.
		assertFalse(up.containsAll(frame(view)));//the pressed texture
		touch(view, MotionEvent.ACTION_UP, setX, setY);
		assertTrue(view.isPause);
		// Calls from here on cover building the panel; they are used later to match texture
		// creates with deletes.
		int opened=stub.calls.size();
		view.renderer.onDrawFrame(stub.gl);
		assertTrue(view.renderer.dialog instanceof SettingDialog);
		// The panel's toggle rows sit at GL y 4.4 (music), 2.5 (sound) and 0.1 (aim line). A third
		// music tap turns it off again for the reload check.
		tap(view, Constant.getViewX(-5.8f), h-Constant.getViewY(4.4f));
		assertFalse(Constant.musicFlag);
		assertFalse(activity.player.isPlaying());
		tap(view, Constant.getViewX(-5.8f), h-Constant.getViewY(4.4f));
		assertTrue(activity.player.isPlaying());
		tap(view, Constant.getViewX(-5.8f), h-Constant.getViewY(4.4f));
		tap(view, Constant.getViewX(-5.8f), h-Constant.getViewY(2.5f));
		assertFalse(Constant.soundFlag);
		tap(view, Constant.getViewX(-5.8f), h-Constant.getViewY(0.1f));
		assertFalse(BaseSurfaceView.isReticle);
		// The leave row opens the exit dialog, and button22 closes it while the panel stays open.
		tap(view, Constant.getViewX(-7.5f), h-Constant.getViewY(-1.3f));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog exit=ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.button22).performClick();
		assertFalse(exit.isShowing());
		assertEquals(1, BaseEntity.type);
		// A tap at the right edge, outside the panel, closes it and resumes play.
		tap(view, w-2, h/2);
		assertEquals(0, BaseEntity.type);
		assertFalse(view.isPause);
		// With the aim line off, no frame binds its texture.
		assertFalse(frame(view).contains(view.renderer.line.texId));
		java.util.List<String> dialogCalls=stub.calls.subList(opened, stub.calls.size());//each texture the panel made is freed
		// Every texture created since the panel opened has been deleted by now.
		assertEquals(java.util.Collections.frequency(dialogCalls, "glGenTextures"), java.util.Collections.frequency(dialogCalls, "glDeleteTextures"));
		// A new activity reads back the saved flags: all three are off, so music does not start.
		MyActivity again=Robolectric.buildActivity(MyActivity.class).setup().get();
		assertFalse(Constant.musicFlag||Constant.soundFlag||BaseSurfaceView.isReticle);
		assertFalse(again.player.isPlaying());
	}
	
	@Test
	public void helpClosesOnTouchAndLeaveGoesToTheMenu() throws Exception{
		BaseSurfaceView view=open(0);
		float h=view.getHeight();
		view.showDialog(1);
		view.isPause=true;
		view.renderer.onDrawFrame(stub.gl);
		// The help row in the settings panel swaps it for HelpDialog on the next frame.
		tap(view, Constant.getViewX(-7.5f), h-Constant.getViewY(0.8f));
		view.renderer.onDrawFrame(stub.gl);
		assertTrue(view.renderer.dialog instanceof HelpDialog);
		tap(view, 5, 5);
		assertEquals(0, BaseEntity.type);
		assertFalse(view.isPause);
		view.showDialog(1);
		view.renderer.onDrawFrame(stub.gl);
		// The leave row again, and button12 goes back to the menu.
		tap(view, Constant.getViewX(-7.5f), h-Constant.getViewY(-1.3f));
		ShadowDialog.getLatestDialog().findViewById(R.id.button12).performClick();
		assertTrue(content() instanceof MyActivity.MenuView);
		// showMenu cleared the flag, so the thread ends within one sleep.
		view.timeThread.join(1000);
		assertFalse(view.timeThread.isAlive());
	}
	
	@Test
	public void ballsCollideAndBounceAndNoShotWhileTheyRollThenTheCueBallGoesBackToItsSpot() throws Exception{
		Ball a=new Ball(0, 0, 0),b=new Ball(0.5f, 0, 1),c=new Ball(0.8f, 0.3f, 1);
		// d is 0.5, under 2R = 0.56, so they touch. The closing speed along the line is 0.3, which
		// moves from a to b. For the second pair d is about 0.424 and p about 0.141, and each axis
		// gets p*0.707 = 0.1.
		a.vx=0.3f;
		TimeThread.collide(a, b);//head on: a stops, b takes its speed
		assertEquals(0, a.vx, 1e-6);
		assertEquals(0.3f, b.vx, 1e-6);
		b.vx=0.2f;
		TimeThread.collide(b, c);//at 45 degrees: each takes half
		assertEquals(0.1f, b.vx, 1e-6);
		assertEquals(-0.1f, b.vy, 1e-6);
		assertEquals(0.1f, c.vy, 1e-6);
		BaseSurfaceView view=open(0);
		// The thread is stopped so move can be stepped by hand with no race.
		view.timeThread.flag=false;
		view.timeThread.join();
		view.cue.setShowCueFlag(false);
		view.balls[0].inHole=true;
		// 9.8 is past HW - R = 9.72 while moving right, so one step reverses vx.
		view.balls[1].x=9.8f;
		view.balls[1].y=0;
		view.balls[1].vx=0.1f;
		view.timeThread.move();
		assertTrue(view.balls[1].vx<0);
		// With the cue hidden, the press does not aim, so the release shoots nothing and the
		// potted cue ball keeps vx 0.
		touch(view, MotionEvent.ACTION_DOWN, px(-7), py(0));
		touch(view, MotionEvent.ACTION_UP, px(-3), py(0));
		assertEquals(0, view.balls[0].vx, 0);
		assertTrue(view.balls[0].inHole);
		// With nothing moving and the cue hidden, the step ends the shot: the cue ball returns to
		// its spot and, since balls remain, the cue shows.
		view.balls[1].vx=0;
		view.timeThread.move();
		assertFalse(view.balls[0].inHole);
		assertEquals(BaseSurfaceView.CUE_X, view.balls[0].x, 0);
		assertTrue(view.cue.isShowCueFlag());
	}
	
	@Test
	public void aButtonCountsOnlyAPressAndAReleaseBothInside(){
		// isTouchUp counts only after a press inside, and a release outside drops the press, as
		// the next two checks show.
		MyButtonSquare button=new MyButtonSquare(50, 50, 20, 10);//20 across, 10 down
		assertFalse(button.isTouchDown(50, 56));
		assertFalse(button.isTouchUp(50, 50));
		assertTrue(button.isTouchDown(59, 54));
		assertFalse(button.isTouchUp(61, 50));
		assertFalse(button.isTouchUp(50, 50));
		button.isTouchDown(50, 50);
		assertTrue(button.isTouchUp(50, 50));
	}
}
