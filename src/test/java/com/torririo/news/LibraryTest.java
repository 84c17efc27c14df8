/*
 * Tests of library helpers on plain Robolectric activities, covering list-row reuse, area tree
 * rows and Catlog.main's printed output.
 */
package com.torririo.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.zaltaren.android.listViewAdapter.IListViewInitor;
import cn.zaltaren.android.listViewAdapter.ListViewAdapter;

import com.torririo.news.initor.AreaInitor;
import com.torririo.news.model.Area;
import com.torririo.news.model.Catlog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	@Test
	public void listViewAdapterCreatesOnlyUnrecycledRows() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> created = new ArrayList<String>();
		// The initor records each initView call, so the list shows how many rows were actually
		// built.
		ListViewAdapter adapter = new ListViewAdapter(new IListViewInitor() {
			public View initView() {
				created.add("row");
				return new TextView(a);
			}

			public void fillView(View view, Object item, String method, int position) {
				((TextView) view).setText(method + item + position);
			}
		}, Arrays.asList("a", "b"), "m");
		View row = adapter.getView(0, null, null);
		// Passing the row back as the recycled view for position 1 must refill the same view.
		// fillView gets method m, item b and position 1, so the row reads mb1.
		assertSame(row, adapter.getView(1, row, null));
		assertEquals(1, created.size());
		assertEquals("mb1", ((TextView) row).getText());
	}

	@Test
	public void areaInitorBuildsGroupAndChildRows() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Area kunming = new Area("五华区", "市区", R.drawable.tree_folder, null);
		AreaInitor initor = new AreaInitor(a, Arrays.asList(
				new Area("昆明市", "省会", R.drawable.tree_folder, Arrays.asList(kunming))));
		// The same group view shows arrow_down when expanded and switches to arrow_right when
		// filled again collapsed.
		View group = initor.fillGroupView(initor.initGroupView(), 0, true);
		assertEquals("昆明市", ((TextView) group.findViewById(R.id.area_name)).getText());
		assertEquals(R.drawable.arrow_down,
				shadowOf(group.findViewById(R.id.area_arrow).getBackground()).getCreatedFromResId());
		initor.fillGroupView(group, 0, false);
		assertEquals(R.drawable.arrow_right,
				shadowOf(group.findViewById(R.id.area_arrow).getBackground()).getCreatedFromResId());
		// Child 0 of group 0 is 五华区, whose detail is 市区.
		View child = initor.fillChildView(initor.initChildView(), 0, 0);
		assertEquals("市区", ((TextView) child.findViewById(R.id.area_detail)).getText());
	}

	@Test
	public void catlogMainParsesItsLiteral() {
		// System.out is swapped to capture what main prints. The finally block restores it even if
		// main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			Catlog.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("catlog [id=3, name=新闻3, pic=http://3.jpg, memo=新闻3]"));
	}
}
