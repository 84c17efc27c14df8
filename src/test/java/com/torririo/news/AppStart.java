package com.torririo.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (mvn -B test -Dtest=AppStart, left out of the test run): Robolectric hosts the app. It
 * launches the launcher activity with the replacement servers running, lets the splash hand over
 * to MainActivity and prints what the screen then shows. It asserts nothing.
 */
@RunWith(AppTest.Runner.class)
public class AppStart extends AppTest {

	static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Activity welcome = launch(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torririo.news"));
		waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		MainActivity main = (MainActivity) launch(shadowOf(welcome).getNextStartedActivity());
		TabWidget tabs = main.getTabHost().getTabWidget();
		StringBuilder out = new StringBuilder("Tabs:");
		for (int i = 0; i < tabs.getTabCount(); i++)
			out.append(" ").append(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_label)).getText());
		TabsActivity tab = (TabsActivity) main.getCurrentActivity();
		waitFor(() -> !tab.Dialog.isShowing());
		out.append("\nTitle: ").append(((TextView) tab.findViewById(R.id.news_title)).getText());
		ListView list = tab.findViewById(R.id.listview);
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.append("\n");
			for (int id : new int[] { R.id.NewsTitle, R.id.NewsDesc, R.id.NewsSource, R.id.Time })
				out.append(((TextView) row.findViewById(id)).getText()).append(" | ");
		}
		System.out.println(out);
	}
}
