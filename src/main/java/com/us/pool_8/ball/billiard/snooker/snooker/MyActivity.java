/*
 * Keeps the app-wide audio and saved flags and swaps the content view between a canvas menu and a
 * GL game view. onCreate copies the stored flags into Constant and BaseSurfaceView before any view
 * exists, so every view and dialog reads them from there. A release on a menu button builds one of
 * four game views. The result and exit dialogs lead back through showMenu, which stops the old
 * view's TimeThread and clears the dialog type shared by all views.
 */
package com.us.pool_8.ball.billiard.snooker.snooker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.us.pool_8.ball.billiard.snooker.R;
import com.us.pool_8.ball.billiard.snooker.mybutton.MyButtonForCanvas;
import com.us.pool_8.ball.billiard.snooker.util.GLFont;
import com.us.pool_8.ball.billiard.snooker.view.MyDialogForClick;

/**
 * Reads the saved settings, plays the music and shows the menu, from which each game view starts.
 */
public class MyActivity extends Activity {
	MediaPlayer player;
	SoundPool soundPool;
	/**
	 * The handle SoundPool returns for the pot sound; playPot passes it back to play it.
	 */
	int potId;
	SharedPreferences sp;
	/**
	 * The view being played; null while the menu shows.
	 */
	BaseSurfaceView gameView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GLFont reads strings and drawables through this static, so it must be set before any GL
		// dialog is built.
		GLFont.res=getResources();
		sp=getSharedPreferences("settings", MODE_PRIVATE);
		Constant.musicFlag=sp.getBoolean("music", true);
		Constant.soundFlag=sp.getBoolean("sound", true);
		// Each flag falls back to true when it has never been saved.
		BaseSurfaceView.isReticle=sp.getBoolean("reticle", true);
		player=MediaPlayer.create(this, R.raw.music);
		player.setLooping(true);
		// Up to four pot sounds can overlap.
		soundPool=new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		potId=soundPool.load(this, R.raw.pot, 1);
		// The flags are loaded above first, so music starts only when musicFlag is on.
		playMusic();
		showMenu();
	}
	
	/**
	 * Called again after musicFlag changes: it starts the loop when on, and pauses it only if it
	 * is playing.
	 */
	public void playMusic(){
		if(Constant.musicFlag){
			player.start();
		}else if(player.isPlaying()){
			player.pause();
		}
	}
	
	public void saveEffect(){
		// apply writes in the background; the statics already hold the new values.
		sp.edit().putBoolean("music", Constant.musicFlag).putBoolean("sound", Constant.soundFlag).apply();
	}
	
	public void saveReticle(){
		sp.edit().putBoolean("reticle", BaseSurfaceView.isReticle).apply();
	}
	
	public void playPot(){
		if(Constant.soundFlag){
			soundPool.play(potId, 1, 1, 0, 0, 1);
		}
	}
	
	public void showExitDialog(){
		showClickDialog(R.layout.result1);
	}
	
	/**
	 * button2 and button12 go back to the menu; each button closes the dialog.
	 */
	void showClickDialog(final int layoutResId){
		// The dialog must be built on the UI thread; runOnUiThread runs the code at once when
		// already there and otherwise posts it.
		runOnUiThread(new Runnable(){
			public void run(){
				new MyDialogForClick(MyActivity.this, layoutResId){
					public void onClick(View v){
						dismiss();
						if(v.getId()==R.id.button2||v.getId()==R.id.button12){
							showMenu();
						}
					}
				}.show();
			}
		});
	}
	
	/**
	 * Ends the game view's TimeThread and its dialog, if one was shown.
	 */
	void showMenu(){
		// With flag false the old TimeThread leaves its loop after its current 20 ms sleep;
		// disDialog resets the static type so the next view starts with no dialog.
		if(gameView!=null){
			gameView.timeThread.flag=false;
			gameView.disDialog();
			gameView=null;
		}
		// A fresh MenuView each time; its buttons are only built once onSizeChanged gives it a
		// size.
		setContentView(new MenuView());
	}
	
	/**
	 * Four buttons, one under another: 8 Ball, Snooker, 8 Ball vs AI, Snooker vs AI.
	 */
	class MenuView extends View {
		int[] textures={R.drawable.menu_8ball,R.drawable.menu_snooker,R.drawable.menu_8ball_ai,R.drawable.menu_snooker_ai};
		int[] pressed={R.drawable.menu_8ball_down,R.drawable.menu_snooker_down,R.drawable.menu_8ball_ai_down,R.drawable.menu_snooker_ai_down};
		MyButtonForCanvas[] buttons=new MyButtonForCanvas[4];
		
		MenuView(){
			super(MyActivity.this);
		}
		
		@Override
		protected void onSizeChanged(int w,int h,int oldw,int oldh){
			for(int i=0;i<4;i++){
				// Button i is centred at h*(i+1)/5 and is w/3 by h/6; for h=600 the centres fall
				// at 120, 240, 360 and 480, each 100 tall. The pressed image is 10% larger.
				buttons[i]=new MyButtonForCanvas(w/2f, h*(i+1)/5f, w/3f, h/6f, scaled(textures[i], w/3f, h/6f), scaled(pressed[i], w/3f*1.1f, h/6f*1.1f));
			}
		}
		
		private Bitmap scaled(int drawableId,float w,float h){
			return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), drawableId), (int)w, (int)h, true);
		}
		
		@Override
		protected void onDraw(Canvas canvas){
			canvas.drawColor(Color.rgb(8, 40, 24));
			for(MyButtonForCanvas button:buttons){
				button.drawSelf(canvas, null);
			}
		}
		
		/**
		 * A release on the button that was pressed frees the menu's bitmaps and starts that game.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent e){
			for(int i=0;i<4;i++){
				// A press goes to every button, and each one keeps its own pressed state.
				if(e.getAction()==MotionEvent.ACTION_DOWN){
					buttons[i].isTouchDown(e.getX(), e.getY());
				}else if(e.getAction()==MotionEvent.ACTION_UP&&buttons[i].isTouchUp(e.getX(), e.getY())){
					// The menu is being left, so all its bitmaps are recycled before the game view
					// replaces it.
					for(MyButtonForCanvas button:buttons){
						button.recycle();
					}
					gameView=i==0?new MySurfaceView(MyActivity.this):i==1?new MySnokerView(MyActivity.this)
							:i==2?new MyAISurfaceView(MyActivity.this):new MyAISnokerView(MyActivity.this);
					setContentView(gameView);
					return true;
				}
			}
			// Redraws so the pressed or released image shows.
			invalidate();
			return true;
		}
	}
}
