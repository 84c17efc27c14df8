/*
 * Contract for creating and filling the group and child row views of a two-level expandable list.
 */
package com.torririo.news.iface;

import android.view.View;

public interface IListViewInitor {
	public View initChildView();
	
	public  View initGroupView();
	
	public View fillGroupView(View view,int groupPos,boolean isExpand);
	
	public View fillChildView(View view,int groupPos,int childPos);
}
