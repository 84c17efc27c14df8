/*
 * Builds the tab bar from four parallel arrays. For index i, names gives the label and tab tag,
 * icons the indicator image, classIds the "class" extra, and activityClasses the screen that tab
 * starts. Five tabs start TabsActivity with different class numbers, and the last starts
 * Tab5Activity. Tab changes are reported to MobclickAgent as "cols" events carrying the tab tag.
 */
package com.torririo.news;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 主界面
 * 
 * 
 */
public class MainActivity extends TabActivity {

	/**
	 * The order must line up with names, icons and activityClasses. For example, index 0 is "要闻"
	 * and passes class 5.
	 */
	private int[] classIds = { 5,0, 1, 2, 3, 4 };// 类别编号

	private int[] icons = { R.drawable.yaowen, R.drawable.quanguo, R.drawable.yunnan,
			R.drawable.lianbo, R.drawable.shoujibao,R.drawable.guanzhu };// 类别图标

	private String[] names = { "要闻", "全国", "云南", "联播","手机报", "订阅" };// 类别名称

	private Class<?>[] activityClasses = { TabsActivity.class,
			TabsActivity.class, TabsActivity.class, TabsActivity.class ,TabsActivity.class,Tab5Activity.class};// 跳转类

	/**
	 * Used inside the anonymous listener, where this would refer to the listener instead of the
	 * activity.
	 */
	private MainActivity main = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost);
		createTabs();
	}

	/** 创建列表 **/
	private void createTabs() {
		TabHost myTabhost = getTabHost();
		myTabhost.setBackgroundResource(R.drawable.tab_background);

		// 遍历循环
		for (int i = 0; i < icons.length; i++) {
			// Each tab gets a freshly inflated indicator view, because one view cannot have two
			// parents.
			View view = LayoutInflater.from(this).inflate(R.layout.tabmini,
					null);
			TextView textView = (TextView) view.findViewById(R.id.tab_label);
			textView.setTextSize(14);
			textView.setText(names[i]);
			ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
			imageView.setBackgroundResource(icons[i]);

			Intent intent = new Intent(this, activityClasses[i]).putExtra(
					"class", classIds[i]);
			// The name is also the tag, so names must stay unique for setCurrentTabByTag and for
			// the analytics event.
			myTabhost.addTab(myTabhost.newTabSpec(names[i]).setIndicator(view)
					.setContent(intent));
		}
		myTabhost.setCurrentTabByTag(names[0]);  
        // The listener is attached after the first tab is selected, so that first selection is not
        // reported.
        myTabhost.setOnTabChangedListener(tabChangedListener); 
	}
	private TabHost.OnTabChangeListener tabChangedListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) { 
        	MobclickAgent.onEvent(main, "cols",tabId); 
        }
	};
}
