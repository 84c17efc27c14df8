/*
 * Callback pair for list rows: initView builds a row view and fillView binds one item at a
 * position into it.
 */
package cn.zaltaren.android.listViewAdapter;

import android.view.View;

/**
 * 列表行的创建与填充, 由 ListViewAdapter 的调用者提供
 */
public interface IListViewInitor {
	public View initView();

	public void fillView(View view, Object item, String method, int position);
}
