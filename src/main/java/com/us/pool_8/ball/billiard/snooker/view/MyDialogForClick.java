/*
 * Shows a dialog with a layout chosen by the caller that an outside touch does not close; each of
 * the two result layouts has two buttons whose clicks route to onClick. The layout id is stored at
 * construction and applied only in onCreate.
 */
package com.us.pool_8.ball.billiard.snooker.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.us.pool_8.ball.billiard.snooker.R;

public class MyDialogForClick extends AlertDialog implements View.OnClickListener {
	public int resID;

	public MyDialogForClick(Context context, int layoutResId) {
		super(context, R.style.dialog);
		resID = layoutResId;
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(resID);
		setCanceledOnTouchOutside(false);
		// Each layout uses different button ids, so each branch looks up its own pair. Any other
		// layout gets no listeners.
		if (resID == R.layout.result) {
			Button btn = findViewById(R.id.button2);
			btn.setOnClickListener(this);
			Button btn1 = findViewById(R.id.button1);
			btn1.setOnClickListener(this);
		} else if (resID == R.layout.result1) {
			Button btn = findViewById(R.id.button22);
			btn.setOnClickListener(this);
			Button btn1 = findViewById(R.id.button12);
			btn1.setOnClickListener(this);
		}
	}

	public void onClick(View v) {
	}

}
