/*
 * Confirmation screen: btn_ok calls the inherited Logout() and btn_cancel finishes this screen.
 */
package com.torririo.news;

import android.os.Bundle;
import android.view.View;

import cn.zaltaren.android.base.BaseActivity;

/**
 * 退出确认.
 */
public class LogOutActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logout);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void BuildData(Void... arg0) {
	}

	@Override
	public void ShowData() {
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so the view id picks the action; clicks from any other
		// id do nothing.
		switch (v.getId()) {
		case R.id.btn_ok:
			Logout();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		}
	}
}
