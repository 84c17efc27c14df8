/*
 * More screen with three buttons handled by one onClick switch. They open the about page, the help
 * page, or an external website. The BaseActivity data hooks are empty, so nothing is loaded or
 * shown through them.
 */
package com.torririo.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.zaltaren.android.base.BaseActivity;

/**
 * 更多.
 * 
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		View aboutbutton = findViewById(R.id.aboutbutton);
		aboutbutton.setOnClickListener(this);
		View helpbutton = findViewById(R.id.helpbutton);
		helpbutton.setOnClickListener(this);
		View wldjbutton = findViewById(R.id.wldjbutton);
		wldjbutton.setOnClickListener(this);
	}

	@Override
	public void BuildData(Void... arg0) {
	}

	@Override
	public void ShowData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aboutbutton:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.helpbutton:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case R.id.wldjbutton:// wldjbutton
			Uri uri = Uri.parse("http://wldj.yn.gov.cn/");
			// ACTION_VIEW on a web Uri lets the system choose a browser. If no app can handle it,
			// startActivity throws ActivityNotFoundException.
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;
		}
	}
}
