/*
 * Shows the splash image with an animation, then after three seconds, or sooner on a touch,
 * finishes itself and opens MainActivity.
 */
package com.torririo.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.zaltaren.android.base.BaseActivity;

import com.umeng.common.Log;

public class Welcome extends BaseActivity {
	private Thread msThread;

	static {
		// Umeng SDK logging
		Log.LOG = true;
	}

	@Override
	public void onCreate(
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		ImageView image = (ImageView) findViewById(R.id.welcome);
		image.setBackgroundResource(R.drawable.welcome);
		Animation anim = AnimationUtils.loadAnimation(this,
				R.layout.anim_splash);
		image.startAnimation(anim);
		final Welcome welcome = this;
		msThread = new Thread() {
			@Override
			public void run() {
				try {
					// The thread waits on itself, the same object onTouchEvent notifies, so a
					// touch ends the wait early; an interrupt also falls through to the switch.
					synchronized (this) {
						wait(3000);
					}
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}

				finish();

				Intent intent = new Intent(welcome, MainActivity.class);
				startActivity(intent);
			}
		};

		msThread.start();
	}

	@Override
	public boolean onTouchEvent(
			MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			// Only a press, not a move or release, wakes the waiting thread; every touch is
			// reported as consumed.
			synchronized (msThread) {
				msThread.notifyAll();
			}
		}
		return true;
	}

	@Override
	public boolean onKeyDown(
			int keyCode,
			KeyEvent event) {
		// Every key returns false without reaching the base handler.
		return false;
	}

	@Override
	public void BuildData(
			Void... params) {
	}

	@Override
	public void ShowData() {
	}
}
