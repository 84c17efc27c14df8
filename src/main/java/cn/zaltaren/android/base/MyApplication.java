/*
 * Keeps a static handle to the running Application, set in onCreate, and a list of activities
 * passed to addActivity, so exit can finish them together.
 */
package cn.zaltaren.android.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序: 记录打开的界面, 退出时全部关闭
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes each registered activity in the order added, then empties the list; addActivity
	 * does not check for duplicates.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
