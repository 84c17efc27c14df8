/*
 * Shows a paged list of news for one class id taken from the launching intent, with a
 * pull-to-refresh header and a tap-to-load-more footer. BuildData appends one page from NewsUtil
 * to newslist, which the adapter shares by reference, and ShowData pushes the change to the list
 * and sets a title for the class. Refresh resets pageno to 1 and clears the list before reloading,
 * while the footer only raises pageno, so pages pile up. Item taps open ReadActivity with the
 * chosen news, and taps on a view with id NewsImage open ImageViewActivity.
 */
package com.torririo.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import cn.zaltaren.android.base.BaseActivity;

import com.torririo.news.Util.NewsUtil;
import com.torririo.news.apapter.NewsAdapter;
import com.torririo.news.model.Catlog;
import com.torririo.news.model.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to load tab
 */
public class TabsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private TextView newstitle;
	private MyListView listView;
	private NewsAdapter adapter;
	/**
	 * Shared with the adapter; loading appends to this list instead of replacing it, so it has to
	 * be cleared before page 1 is loaded again.
	 */
	private List<News> newslist = new ArrayList<News>();
	private List<Catlog> catlist = new ArrayList<Catlog>();
	private TextView moreTextView;
	private HorizontalScrollView hsv;
	private int pageno = 1;
	private int classid = 1;
	private int pageSize = 10;
	private String catid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);

		init(LogOutActivity.class, LoginActivity.class, AboutActivity.class);
		// The intent must carry extras, or getExtras returns null; a missing "class" key gives 0.
		classid = getIntent().getExtras().getInt("class");
		newstitle = (TextView) findViewById(R.id.news_title);
		listView = (MyListView) findViewById(R.id.listview);
		adapter = new NewsAdapter(this, newslist, "");
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		addPageMore();

		listView.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageno = 1;
				newslist.clear();
				adapter.notifyDataSetChanged();
				miwHandler();// 重新加载数据线程
			}
		});

	}

	@Override
	public void onItemClick(
			AdapterView<?> parent,
			View view,
			int position,
			long id) {
		Intent i = new Intent(
				TabsActivity.this,
				ReadActivity.class);

		// Maps the list position, which counts the refresh header, to a newslist index. With 10
		// items, position 1 gives index 0; position 11 exceeds the size, so it is cut to 10 and
		// gives index 9.
		int i1 = 0;
		if (position > newslist.size())
			i1 = position - 1;
		else
			i1 = position;

		i.putExtra("news", newslist.get(i1 - 1));
		i.putExtra("classid", classid);
		i.putExtra("areaid", catid);
		startActivity(i);
	}

	/**
	 * 加载数据
	 */
	@Override
	public void BuildData(
			Void... params) {

		// Ids 0, 1, 2, 3 and 5 all load with an empty area id; any other id loads nothing.
		switch (classid) {
		case 0:
			getNewsList(classid, pageno, pageSize, "");
			break;
		case 1:
			getNewsList(classid, pageno, pageSize, "");
			break;
		case 2:// 党建信息联播
			getNewsList(classid, pageno, pageSize, "");
			break;
		case 3:// 党建手机报
			getNewsList(classid, pageno, pageSize, "");
			break;
		case 5:
			getNewsList(classid, pageno, pageSize, "");
			break;
		default:
			break;
		}
	}

	/**
	 * 数据加载到界面显示
	 */
	@Override
	public void ShowData() {
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		switch (classid) {
		case 0:
			newstitle.setText("全国党建");
			break;
		case 1:
			newstitle.setText("云南党建");
			break;
		case 2:// 党建信息联播
			newstitle.setText("党建信息联播");
			break;
		case 3:// 党建手机报
			newstitle.setText("党建手机报");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Loads only while the list is empty, so coming back from ReadActivity keeps the pages
		// already shown.
		if (newslist.size() == 0)
			miwHandler();// 加载数据线程
		super.onResume();
	}

	@Override
	public void onClick(
			View v) {
		switch (v.getId()) {
		case R.id.NewsImage:
			Intent i = new Intent(
					this,
					ImageViewActivity.class);
			i.putExtra("imgurl", v.getTag().toString());
			startActivity(i);
			break;
		default:
			break;
		}
	}

	private void addPageMore() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.list_page_load,
				null);
		listView.addFooterView(view);
		moreTextView = (TextView) view.findViewById(R.id.more_id);
		moreTextView.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(
							View v) {
						pageno++;
						miwHandler();// 重新加载数据线程
					}
				});
	}

	private void getNewsList(int type, int pageNo, int pageSize,
			String areaId) {
		newslist.addAll(NewsUtil.getNewsList(this, type, pageNo, pageSize, areaId));
	}
}
