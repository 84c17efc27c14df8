/*
 * Robolectric tests of the splash, the main tab host and the tab lists loaded from the news
 * service. They also cover pull-to-refresh and more, row recycling, NewsUtil.getNewsList's row
 * rules and its toasts. loadedTab and rows are also used by the article and menu tests.
 */
package com.torririo.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.torririo.news.Util.NewsUtil;
import com.torririo.news.model.News;
import com.torririo.news.stub.ReplacementServers;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTest.Runner.class)
public class NewsTabsTest extends AppTest {

	/**
	 * Builds the tab for a class id and returns once its loading dialog has closed, so its rows
	 * are in place.
	 */
	static TabsActivity loadedTab(int classId) {
		TabsActivity tab = Robolectric.buildActivity(TabsActivity.class,
				new Intent().putExtra("class", classId)).setup().get();
		waitFor(() -> !tab.Dialog.isShowing());
		return tab;
	}

	static int rows(Activity a) {
		// The adapter counts two views besides the news rows, with the header at position 0. For
		// example, 12 entries mean 10 rows.
		return ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount() - 2;
	}

	@Test
	public void splashTouchOpensMain() {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		welcome.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The touch starts MainActivity only after some delay, so the test polls before checking.
		waitFor(() -> shadowOf((Activity) welcome).peekNextStartedActivity() != null);
		assertTrue(welcome.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf((Activity) welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainShowsTabsFirstTabRowsAndReportsTabChange() {
		// Turning the analytics log switch on makes each onEvent call land in ShadowLog under the
		// MobclickAgent tag.
		com.umeng.common.Log.LOG = true;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost host = main.getTabHost();
		assertEquals(6, host.getTabWidget().getTabCount());
		assertEquals("订阅", ((TextView) host.getTabWidget().getChildTabViewAt(5)
				.findViewById(R.id.tab_label)).getText());
		TabsActivity tab = (TabsActivity) main.getCurrentActivity();
		// The first tab fills its list on a worker thread, so the test polls until 10 rows are
		// there.
		waitFor(() -> rows(tab) == 10);
		ListView list = tab.findViewById(R.id.listview);
		TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.NewsTitle);
		assertEquals("专题12", title.getText().toString());
		// Switching to tab 2 reports event cols with label 云南, then loads that tab's 3 rows.
		host.setCurrentTab(2);
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(l -> l.msg.equals("onEvent cols 云南 MainActivity")));
		TabsActivity yunnan = (TabsActivity) main.getCurrentActivity();
		waitFor(() -> !yunnan.Dialog.isShowing());
		assertEquals(3, rows(yunnan));
		assertEquals("云南党建", ((TextView) yunnan.findViewById(R.id.news_title)).getText());
	}

	@Test
	public void pullRefreshReloadsWithoutDoublesAndMoreAppends() {
		TabsActivity tab = loadedTab(5);
		ListView list = tab.findViewById(R.id.listview);
		// Pressing at y 0 and dragging to 900 pulls the list far enough to trigger a refresh.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 900 },
				{ MotionEvent.ACTION_UP, 900 } })
			list.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
		waitFor(() -> !tab.Dialog.isShowing());
		// Still 10 rows after the refresh shows that the reload replaced the page instead of
		// adding to it. Pressing more then brings the count to 12.
		assertEquals(10, rows(tab));
		assertTrue(((TextView) list.findViewById(R.id.head_lastUpdatedTextView)).getText()
				.toString().startsWith("最近更新"));
		tab.findViewById(R.id.more_id).performClick();
		waitFor(() -> !tab.Dialog.isShowing());
		assertEquals(12, rows(tab));
		// each load's worker thread ends once it has handed its rows over
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().startsWith("cn.zaltaren.android.base.BaseActivity$")));
	}

	@Test
	public void recycledRowDropsThePreviousPicture() {
		ListView list = loadedTab(0).findViewById(R.id.listview);
		View row = list.getAdapter().getView(1, null, list);
		ImageView image = row.findViewById(R.id.NewsImage);
		assertNotNull(image.getDrawable());
		// The view for row 1 is reused for position 2, whose row has no picture. Its image must
		// therefore be cleared instead of keeping row 1's picture.
		assertSame(row, list.getAdapter().getView(2, row, list));
		assertNull(image.getDrawable());
	}

	@Test
	public void rowRules() {
		Context c = RuntimeEnvironment.getApplication();
		// Type 3 rows all come without a description and with the origin 云南网络党建. Type 0 rows keep
		// their own origins.
		for (News n : NewsUtil.getNewsList(c, 3, 1, 10, "")) {
			assertNull(n.getDesc());
			assertEquals("云南网络党建", n.getOrig());
		}
		List<News> l = NewsUtil.getNewsList(c, 0, 1, 10, "");
		assertEquals("新华社", l.get(0).getOrig());
		assertEquals("云南网络党建", l.get(1).getOrig());
		assertEquals("云南日报", l.get(2).getOrig());
		assertEquals("要闻2--简介", l.get(1).getDesc());
	}

	@Test
	public void noDataAndNetworkToasts() {
		Context c = RuntimeEnvironment.getApplication();
		// An empty answer from the service gives an empty list and the no-data toast.
		assertTrue(NewsUtil.getNewsList(c, 5, 3, 10, "").isEmpty());
		assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());
		// With the servers down, the request fails and the list comes back empty. The finally
		// block restarts the servers so later tests still have them.
		ReplacementServers.stop();
		try {
			assertTrue(NewsUtil.getNewsList(c, 5, 1, 10, "").isEmpty());
		} finally {
			ReplacementServers.start();
		}
		assertEquals("网络连接异常，请检查您的网络！", ShadowToast.getTextOfLatestToast());
	}
}
