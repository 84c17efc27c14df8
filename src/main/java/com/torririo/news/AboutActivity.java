/*
 * Shows the about layout and closes the screen when about_ok is clicked. BuildData and ShowData
 * are overridden with empty bodies.
 */
package com.torririo.news;

import android.os.Bundle;
import android.view.View;

import cn.zaltaren.android.base.BaseActivity;

/**
 * 关于.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.about_ok).setOnClickListener(this);
	}

	@Override
	public void BuildData(Void... arg0) {
	}

	@Override
	public void ShowData() {
	}

	/**
	 * Only about_ok registers this listener, so any click here finishes the screen.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
}
