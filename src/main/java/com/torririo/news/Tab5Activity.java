/*
 * Shows a paged news list for the categories the user has subscribed to, with one radio button per
 * category. On each resume the categories are rebuilt from saved preferences and the area.txt
 * asset, and the list is loaded through miwHandler only when it is empty. BuildData appends a page
 * for the current catid, and ShowData refreshes the adapter. newslist, catid and pageno are shared
 * by the refresh, footer, radio and result handlers, and every change to newslist is made under
 * the activity's lock. Tapping a row opens ReadActivity with the news, classid and catid.
 */
package com.torririo.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.zaltaren.android.base.BaseActivity;

import com.torririo.news.Util.NewsUtil;
import com.torririo.news.apapter.NewsAdapter;
import com.torririo.news.model.Catlog;
import com.torririo.news.model.News;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Tab5Activity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private List<News> newslist = new ArrayList<News>();
	private List<Catlog> catlist = new ArrayList<Catlog>();
	private NewsAdapter adapter;
	private TextView newstitle;
	private MyListView mylistView;
	private int pageno = 1;
	private int classid = 1;
	private int pageSize = 10;
	/**
	 * Empty means no category has been chosen yet; BuildData then picks the first one.
	 */
	private String catid = "";
	private HorizontalScrollView hsv;
	private TextView moreTextView;
	private LinearLayout linearlayout;
	protected Context main = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);
		this.init(LogOutActivity.class, LoginActivity.class,
				AboutActivity.class);
		// Overrides the field default of 1; this class id is sent with each list request and
		// passed to ReadActivity.
		classid = 4;
		newstitle = (TextView) findViewById(R.id.news_title);
		newstitle.setPadding(60, 0, 0, 0);
		newstitle.setText("订阅");
		linearlayout = (LinearLayout) findViewById(R.id.news_content_layout2);
		linearlayout.setVisibility(View.VISIBLE);
		mylistView = (MyListView) findViewById(R.id.listview);
		adapter = new NewsAdapter(this, newslist, "");
		mylistView.setAdapter(adapter);
		mylistView.setOnItemClickListener(this);
		addPageMore();
		mylistView.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh starts again from page 1 and empties the list, because loading
				// appends pages.
				pageno = 1;
				clearData();
				miwHandler();
			}
		});
		hsv = (HorizontalScrollView) findViewById(R.id.hsv);
		hsv.setVisibility(View.VISIBLE);
		ImageButton imgb = (ImageButton) findViewById(R.id.imageButton1);
		imgb.setBackgroundResource(R.drawable.add_back);
		imgb.setOnClickListener(this);
		imgb.setVisibility(View.VISIBLE);
	}

	private void clearData() {
		synchronized (this) {
			newslist.clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (newslist.size() == 0) {
			return;
		}
		Intent i = new Intent(this, ReadActivity.class);
		// Maps a list position to an index. With 10 items, position 3 opens index 2, while
		// position 11 is first reduced to 10 and so opens the last item, index 9.
		position = position > (newslist.size()) ? position - 1 : position;
		i.putExtra("news", newslist.get(position - 1));
		i.putExtra("classid", classid);
		i.putExtra("areaid", catid);
		startActivity(i);
	}

	@Override
	public void BuildData(Void... arg0) {
		synchronized (this) {
			if ("".equals(catid)) {
				catid = catlist.get(0).getId();
			}
			// Results are appended, so page 2 lands after the rows of page 1.
			getNewsList(classid, pageno, pageSize, catid);
		}
	}

	@Override
	public void ShowData() {
		synchronized (this) {
			adapter.notifyDataSetChanged();
			mylistView.onRefreshComplete();
		}
	}

	@Override
	protected void onResume() {
		buildArea();
		super.onResume();
		if (newslist.size() == 0)
			miwHandler();
	}

	@Override
	public void onClick(View v) {
		Intent i = null;
		switch (v.getId()) {
		case R.id.imageButton1:
			i = new Intent(this, TreeActivity.class);
			startActivityForResult(i, 99);
			break;
		case R.id.NewsImage:
			i = new Intent(this, ImageViewActivity.class);
			i.putExtra("imgurl", v.getTag().toString());
			startActivity(i);
			break;
		}

	}

	private void addPageMore() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.list_page_load, null);
		mylistView.addFooterView(view);
		moreTextView = (TextView) view.findViewById(R.id.more_id);
		moreTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageno++;
				miwHandler();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 98 from the category picker resets catid and empties the list. onResume runs
		// after this callback, rebuilds the categories and, with the list empty, reloads from the
		// first category.
		if (requestCode == 99 && resultCode == 98) {
			synchronized (this) {
				catid = "";
				clearData();
			}
		}
	}

	private void buildArea() {
		getColumn();
		getRadioGroupAddress();
	}

	// 获取 栏目
	private void getColumn() {
		synchronized (this) {
			catlist.clear();
			adapter.notifyDataSetChanged();
		}

		SharedPreferences prefs = getSharedPreferences("djdt_Settings_v21",
				MODE_PRIVATE);
		// selectedCategory holds comma-separated ids; with none saved, a single default category
		// is used.
		String nodeids = prefs.getString("selectedCategory", "");
		if ("".equals(nodeids) || nodeids == null) {
			Catlog catlog = new Catlog();
			catlog.setId("8981");
			catlog.setName("昆明");
			catlist.add(catlog);

		} else {
			String[] ids = nodeids.split(",");
			try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(
					getResources().getAssets().open("area.txt")))) {
				String line = "";
				while ((line = bufReader.readLine()) != null) {
					// Each asset line is an id and a name separated by a space. The stored id
					// keeps only the text after the last dot, so a first token a.b.123 gives id
					// 123. Categories follow file order, and an id saved twice is added twice. A
					// line without a space makes s[1] throw, which stops reading but keeps the
					// entries already added.
					String[] s = line.split(" ");
					for (int x = 0; x < ids.length; x++) {
						if (ids[x].equals(s[0])) {
							Catlog catlog = new Catlog();
							catlog.setId(s[0].substring(s[0].lastIndexOf(".")
									+ 1));
							catlog.setName(s[1]);
							catlist.add(catlog);
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void getRadioGroupAddress() {
		RadioGroup rgpOrderAddress = (RadioGroup) this
				.findViewById(R.id.radiogroup);
		// Old buttons are removed first, since this runs on every resume.
		rgpOrderAddress.removeAllViews();
		for (Catlog cat : catlist) {
			RadioButton rdoAddress = new RadioButton(this);
			rdoAddress.setTag(cat.getId());
			rdoAddress.setTextColor(Color.WHITE);
			rdoAddress.setTextSize(15);
			rdoAddress.setBackgroundResource(R.drawable.radio);
			rdoAddress.setButtonDrawable(R.drawable.s);
			rdoAddress.setText(cat.getName());
			rdoAddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clearData();
					// The tag carries the category id. Switching clears the list, records an
					// analytics event named area with the button label, and reloads.
					catid = v.getTag() + "";
					MobclickAgent.onEvent(main, "area",
							((RadioButton) v).getText().toString());
					miwHandler();
				}
			});
			rgpOrderAddress.addView(rdoAddress);
		}
	}

	private void getNewsList(int type, int pageNo, int pageSize, String areaId) {
		newslist
				.addAll(NewsUtil.getNewsList(this, type, pageNo, pageSize, areaId));
	}

}
