/*
 * Binds a list of News items to rows of a list widget, one inflated news_item layout per row.
 * getView inflates a row only when no recycled view is offered, and it caches the row's child
 * views in a ListItemView holder stored as the view's tag, so later calls reuse the holder instead
 * of searching the layout again. Each row shows the first picture, decoded from a file path, plus
 * the title, description, source and date. Clicks on the picture go to the Context, which must
 * implement View.OnClickListener.
 */
package com.torririo.news.apapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torririo.news.R;
import com.torririo.news.model.News;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
	private Context context;
	private List<News> listItems;
	private String method;

	public NewsAdapter(Context context, List<News> listItems, String method) {
		this.context = context;
		this.listItems = listItems;
		this.method = method;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an item's id changes when items are inserted or removed
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.news_item, null);
			listItemView.NewsImage = (ImageView) convertView
					.findViewById(R.id.NewsImage);
			listItemView.NewsTitle = (TextView) convertView
					.findViewById(R.id.NewsTitle);
			listItemView.NewsDesc = (TextView) convertView
					.findViewById(R.id.NewsDesc);
			listItemView.NewsSource = (TextView) convertView
					.findViewById(R.id.NewsSource);
			listItemView.Time = (TextView) convertView
					.findViewById(R.id.Time);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		try {

			News news = listItems.get(position);
			// Clearing the picture first keeps a recycled row from showing the previous item's
			// picture when this item has no pictures or an empty path.
			listItemView.NewsImage.setImageDrawable(null);
			if (news.getPics() != null && news.getPics().size() > 0) {
				String imgurl = news.getPics().get(0);
				if (!"".equals(imgurl)) {
					listItemView.NewsImage.setImageBitmap(BitmapFactory
							.decodeFile(imgurl));
				}
			}

			listItemView.NewsTitle.setText(news.getTitle());
			listItemView.NewsDesc.setText(news.getDesc());
			listItemView.NewsSource.setText(news.getOrig());
			listItemView.Time.setText(news.getDate());

			// The cast throws ClassCastException if the Context is not a listener. The catch below
			// then leaves the row with its texts set but without the picture tag.
			listItemView.NewsImage.setOnClickListener((View.OnClickListener) context);
			// The tag passes the first picture path to the click handler. It is null when the
			// picture list is null or empty.
			listItemView.NewsImage.setTag(news.getPics() == null || news.getPics().isEmpty() ? null
					: news.getPics().get(0));
						
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

	/**
	 * Holds one row's child views and is kept in the row's tag.
	 */
	public final class ListItemView { // 自定义控件集合
		public ImageView NewsImage;
		public TextView NewsTitle;
		public TextView NewsDesc;
		public TextView NewsContent;
		public TextView NewsSource;
		public TextView Time;
	}
}
