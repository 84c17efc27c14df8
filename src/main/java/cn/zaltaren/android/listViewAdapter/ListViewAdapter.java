/*
 * Adapts a list to a ListView and hands view creation and filling to an IListViewInitor; the same
 * method string and each row's position are passed along on every fill.
 */
package cn.zaltaren.android.listViewAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ListViewAdapter extends BaseAdapter
{
	private String method = "";

	IListViewInitor init;
	private List<?> list;


	public ListViewAdapter(IListViewInitor initor, List<?> list, String method)
	{
		this.init = initor;
		this.list = list;
		this.method = method;
	}




	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row skips initView and is only refilled.
		if(convertView==null)
			convertView = init.initView();
		init.fillView(convertView, list.get(position), method, position);
		return convertView;
	}

	@Override
	public final int getCount() {
		return list.size();
	}

	@Override
	public final Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The item id is just the position.
		return position;
	}

}
