/*
 * Robolectric tests for area subscription: the area radio buttons of Tab5Activity, the
 * TreeActivity picker, and the TreeAdapter rules behind it. Each test first writes the saved
 * choice into the "selectedCategory" preference, then builds the activities and waits for their
 * loading dialog to close. The helpers tap rows through the list's item click and tick checkboxes
 * through rows the adapter builds.
 */
package com.torririo.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torririo.news.apapter.TreeAdapter;
import com.torririo.news.model.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(AppTest.Runner.class)
public class AreasTest extends AppTest {

	/**
	 * Written with commit before an activity is built, so the activity reads it on startup; ""
	 * leaves no areas chosen.
	 */
	static void saveChoice(String values) {
		RuntimeEnvironment.getApplication().getSharedPreferences("djdt_Settings_v21", Context.MODE_PRIVATE)
				.edit().putString("selectedCategory", values).commit();
	}

	static void waitLoaded(Tab5Activity tab5) {
		// The loading dialog closing marks the end of the background load.
		waitFor(() -> !tab5.Dialog.isShowing());
	}

	static RadioGroup areas(Activity a) {
		return a.findViewById(R.id.radiogroup);
	}

	static TreeAdapter tree(TreeActivity t) {
		return (TreeAdapter) ((ListView) t.findViewById(R.id.listview)).getAdapter();
	}

	static void tapRow(TreeActivity t, int position) {
		ListView list = t.findViewById(R.id.listview);
		// The position goes to the list's item-click handling; it indexes the visible rows of the
		// tree.
		list.performItemClick(null, position, position);
	}

	static void tick(TreeActivity t, int position) {
		ListView list = t.findViewById(R.id.listview);
		// Builds a fresh row from the adapter and clicks its checkbox, which runs the
		// subtree-ticking listener set in getView.
		tree(t).getView(position, null, list).findViewById(R.id.chbSelect).performClick();
	}

	@Test
	public void subscriptionShowsKunmingByDefault() {
		// With no saved choice, a single 昆明 button and two news rows are expected.
		saveChoice("");
		Tab5Activity tab5 = Robolectric.buildActivity(Tab5Activity.class).setup().get();
		waitLoaded(tab5);
		assertEquals("订阅", ((TextView) tab5.findViewById(R.id.news_title)).getText());
		assertEquals(View.VISIBLE, tab5.findViewById(R.id.hsv).getVisibility());
		assertEquals(1, areas(tab5).getChildCount());
		assertEquals("昆明", ((RadioButton) areas(tab5).getChildAt(0)).getText());
		assertEquals(2, NewsTabsTest.rows(tab5));
	}

	@Test
	public void chosenAreasComeBackAsRadioButtonsWithTheirNews() {
		saveChoice("");
		// Turns on umeng logging so the MobclickAgent event can be found in ShadowLog at the end.
		com.umeng.common.Log.LOG = true;
		ActivityController<Tab5Activity> c = Robolectric.buildActivity(Tab5Activity.class).setup();
		Tab5Activity tab5 = c.get();
		waitLoaded(tab5);
		tab5.findViewById(R.id.imageButton1).performClick();
		IntentForResult open = shadowOf((Activity) tab5).getNextStartedActivityForResult();
		assertEquals(99, open.requestCode);

		TreeActivity t = Robolectric.buildActivity(TreeActivity.class, open.intent).setup().get();
		assertEquals("地区列表", ((TextView) t.findViewById(R.id.news_title)).getText());
		// Expanding row 1 (昆明市) adds three rows, so rows 2 to 4 are its children and row 5 is the
		// node that came after it.
		tapRow(t, 1);
		tick(t, 2);
		tick(t, 5);
		// The back key is expected to finish the picker with result code 98.
		t.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(t.isFinishing());
		assertEquals(98, shadowOf((Activity) t).getResultCode());

		// Delivers the picker's result to tab5 and cycles pause and resume before waiting for the
		// reload.
		shadowOf((Activity) tab5).receiveResult(open.intent, 98, null);
		c.pause().resume();
		waitLoaded(tab5);
		assertEquals(4, areas(tab5).getChildCount());
		assertEquals("五华区", ((RadioButton) areas(tab5).getChildAt(0)).getText());
		assertEquals(1, NewsTabsTest.rows(tab5));
		// Clicking the second area, 曲靖市, reloads the news and logs an area event naming it.
		areas(tab5).getChildAt(1).performClick();
		waitLoaded(tab5);
		assertEquals(1, NewsTabsTest.rows(tab5));
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(l -> l.msg.equals("onEvent area 曲靖市 Tab5Activity")));
	}

	@Test
	public void treeRules() {
		// The saved choice starts with one ticked node, 麒麟区.
		saveChoice("8982.9011");
		TreeActivity t = Robolectric.buildActivity(TreeActivity.class).setup().get();
		TreeAdapter ta = tree(t);
		// Six rows before any expansion; expanding row 1 below brings the count to nine.
		assertEquals(6, ta.getCount());
		assertEquals("麒麟区", ta.getSeletedNodes().get(0).getText());
		tapRow(t, 1);
		assertEquals(9, ta.getCount());
		Node district = (Node) ta.getItem(2);
		assertEquals("五华区", district.getText());
		assertEquals("昆明市", district.getParent().getText());
		// Ticking 昆明市 also ticks its three children: four new nodes plus 麒麟区 make five, and
		// unticking leaves only 麒麟区.
		tick(t, 1);
		assertEquals(5, ta.getSeletedNodes().size());
		tick(t, 1);
		assertEquals(1, ta.getSeletedNodes().size());
		tapRow(t, 1);
		assertEquals(6, ta.getCount());
		// The selection at this point matches the start, so the saved preference must come back
		// unchanged.
		t.findViewById(R.id.btn_Back).performClick();
		assertEquals("8982.9011", RuntimeEnvironment.getApplication()
				.getSharedPreferences("djdt_Settings_v21", Context.MODE_PRIVATE).getString("selectedCategory", null));
	}
}
