/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): no analytics service
 * is rebuilt; each call is only logged through android.util.Log (tag MobclickAgent) while
 * com.umeng.common.Log.LOG is set.
 */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.common.Log;

public class MobclickAgent {
	private static void log(Context context, String call) {
		if (Log.LOG)
			android.util.Log.i("MobclickAgent", call + " " + context.getClass().getSimpleName());
	}

	public static void onError(Context context) {
		log(context, "onError");
	}

	public static void onPause(Context context) {
		log(context, "onPause");
	}

	public static void onResume(Context context) {
		log(context, "onResume");
	}

	public static void onEvent(Context context, String event, String label) {
		log(context, "onEvent " + event + " " + label);
	}
}
