package com.torririo.news;

import android.app.Activity;
import android.os.Bundle;

/**
 * 帮助. A plain Activity, so the back key returns to the caller.
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
