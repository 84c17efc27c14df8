/*
 * Supplies the two-level row views for a list of areas, where each top-level Area holds its
 * sub-areas in getChilds(). The init methods inflate blank area and areasub layouts. The fill
 * methods then write an area's icon, name and detail into a given view, so a caller can inflate a
 * view once and fill it on each display. Group rows also get an arrow that points down when
 * expanded and right when collapsed.
 */
package com.torririo.news.initor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torririo.news.R;
import com.torririo.news.iface.IListViewInitor;
import com.torririo.news.model.Area;

import java.util.List;

public class AreaInitor implements IListViewInitor {
	private Context context;
	private List<Area> areas;

	public AreaInitor(Context context,List<Area> areas) {
		this.context = context;
		this.areas = areas;
	}

	@Override
	public View initChildView() {
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.areasub, null);
		return view;
	}

	@Override
	public View initGroupView() {
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.area, null);
		return view;
	}

	@Override
	public View fillGroupView(View view, int groupPos, boolean isExpand) {
		Area area = areas.get(groupPos);
		ImageView icon = (ImageView) view.findViewById(R.id.area_icon);
		TextView name = (TextView) view.findViewById(R.id.area_name);
		TextView detail = (TextView) view.findViewById(R.id.area_detail);
		icon.setBackgroundResource(area.getIconId());
		name.setText(area.getName());
		detail.setText(area.getDetail());
		ImageView arrow = (ImageView)view.findViewById(R.id.area_arrow);
		if(isExpand){
			arrow.setBackgroundResource(R.drawable.arrow_down);
		}else{
			arrow.setBackgroundResource(R.drawable.arrow_right);
		}
		return view;
	}

	@Override
	public View fillChildView(View view, int groupPos, int childPos) {
		Area area = areas.get(groupPos);
		// Child rows index into the sub-area list of the group at groupPos, so both positions must
		// be in range.
		area = area.getChilds().get(childPos);
		// The view from initChildView must contain the same three ids as the group layout, because
		// these lookups are used without null checks.
		ImageView icon = (ImageView) view.findViewById(R.id.area_icon);
		TextView name = (TextView) view.findViewById(R.id.area_name);
		TextView detail = (TextView) view.findViewById(R.id.area_detail);
		icon.setBackgroundResource(area.getIconId());
		name.setText(area.getName());
		detail.setText(area.getDetail());
		return view;
	}

}
