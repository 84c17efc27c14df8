/*
 * Tests of the options menu, the log-out screen, the more screen, about, help and the first-run
 * flag. BaseActivity.init is given different class lists here. Without LogOutActivity among them,
 * back on More asks in a dialog instead of starting a screen.
 */
package com.torririo.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.zaltaren.android.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTest.Runner.class)
public class MenuTest extends AppTest {

	/**
	 * Fills a RoboMenu through onCreateOptionsMenu, so items can be read and clicked without a
	 * real menu.
	 */
	static RoboMenu menu(Activity a) {
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		return menu;
	}

	/**
	 * Clicks the item and pops the intent it started, returning that screen's class name.
	 */
	static String clickAndNext(Activity a, int item) {
		((RoboMenuItem) menu(a).getItem(item)).click();
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	static MoreActivity more() {
		return Robolectric.buildActivity(MoreActivity.class).setup().get();
	}

	@Test
	public void menuOpensAboutLoginAndLogOut() {
		// Tab 5 is the 订阅 tab. Its menu items 0, 1 and 2 open About, Login and LogOut, and back
		// also starts LogOut.
		TabsActivity tab = NewsTabsTest.loadedTab(5);
		assertEquals("关于", menu(tab).getItem(0).getTitle());
		assertEquals(AboutActivity.class.getName(), clickAndNext(tab, 0));
		assertEquals(LoginActivity.class.getName(), clickAndNext(tab, 1));
		assertEquals(LogOutActivity.class.getName(), clickAndNext(tab, 2));
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(LogOutActivity.class.getName(),
				shadowOf((Activity) tab).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logOutConfirmEndsEveryScreenAndCancelCloses() {
		// More stays open while one log-out screen is cancelled, which finishes only that screen.
		// Confirming a second log-out screen then finishes More too.
		MoreActivity more = more();
		LogOutActivity cancel = Robolectric.buildActivity(LogOutActivity.class).setup().get();
		cancel.findViewById(R.id.btn_cancel).performClick();
		assertTrue(cancel.isFinishing());
		assertFalse(more.isFinishing());
		Robolectric.buildActivity(LogOutActivity.class).setup().get().findViewById(R.id.btn_ok).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void withoutLogOutClassExitAsksInADialog() {
		// No LogOutActivity is given to init here, so back on More shows a dialog, and only its OK
		// button finishes More.
		BaseActivity.init(LoginActivity.class, AboutActivity.class);
		MoreActivity more = more();
		more.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNull(shadowOf((Activity) more).getNextStartedActivity());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(more.isFinishing());
	}

	@Test
	public void aboutClosesAndHasNoMenu() {
		BaseActivity.init(LogOutActivity.class, LoginActivity.class, AboutActivity.class);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals(0, menu(about).size());
		about.findViewById(R.id.about_ok).performClick();
		assertTrue(about.isFinishing());
		about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(about.isFinishing());
	}

	@Test
	public void moreOpensAboutHelpAndTheSite() {
		MoreActivity more = more();
		more.findViewById(R.id.aboutbutton).performClick();
		more.findViewById(R.id.helpbutton).performClick();
		more.findViewById(R.id.wldjbutton).performClick();
		// Started intents are popped newest first. The site intent from the last click comes back
		// first, then help, and About last.
		Intent site = shadowOf((Activity) more).getNextStartedActivity();
		Intent help = shadowOf((Activity) more).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(),
				shadowOf((Activity) more).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://wldj.yn.gov.cn/", site.getDataString());
		// The help intent builds HelpActivity, whose text is the help string resource.
		HelpActivity h = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		assertEquals(h.getString(R.string.help), ((TextView) h.findViewById(R.id.helptext)).getText().toString());
	}

	@Test
	public void isFirstRunOnlyOnce() {
		MoreActivity more = more();
		// The first call for a key answers true, and every later call for that key answers false.
		assertTrue(more.isFirstRUN("guide"));
		assertFalse(more.isFirstRUN("guide"));
	}
}
