/*
 * Flattens a Node tree once, in the constructor, into all in pre-order; shown is the part of all
 * whose ancestors are all expanded. filter rebuilds shown from all after any change to expansion,
 * and every position passed to getItem, getView or ExpandOrCollapse indexes shown. Check marks are
 * stored on the nodes themselves, so getSeletedNodes scans all and also finds hidden nodes, and a
 * checkbox click in a row ticks or unticks that node's whole subtree.
 */
package com.torririo.news.apapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torririo.news.R;
import com.torririo.news.model.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a Node tree as listview_item_tree rows: the root and every node whose ancestors are all
 * expanded, in pre-order.
 */
public class TreeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Filled only by the constructor, so nodes added to the tree afterwards never appear.
	 */
	private List<Node> all = new ArrayList<Node>();
	/**
	 * Must be rebuilt with filter before notifyDataSetChanged whenever any expanded flag changes,
	 * or rows and positions go out of step.
	 */
	private List<Node> shown = new ArrayList<Node>();
	private boolean hasCheckBox;
	private int expandedIcon, collapsedIcon;

	public TreeAdapter(Context context, Node root) {
		this.context = context;
		// The root is included, and since it has no parent it is always shown.
		walk(root, all);
		filter();
	}

	/** Adds node and everything below it to out, in pre-order. */
	private static void walk(Node node, List<Node> out) {
		out.add(node);
		for (Node n : node.getChildren())
			walk(n, out);
	}

	private void filter() {
		shown.clear();
		// Iterating all keeps pre-order, so each visible child follows its parent.
		for (Node n : all)
			if (!n.isParentCollapsed())
				shown.add(n);
	}

	public void setCheckBox(boolean hasCheckBox) {
		this.hasCheckBox = hasCheckBox;
		notifyDataSetChanged();
	}

	public void setExpandedCollapsedIcon(int expanded, int collapsed) {
		expandedIcon = expanded;
		collapsedIcon = collapsed;
		notifyDataSetChanged();
	}

	/** Expands the nodes of level < level - 1, so the first level levels show. */
	public void setExpandLevel(int level) {
		for (Node n : all)
			n.setExpanded(n.getLevel() < level - 1);
		filter();
		notifyDataSetChanged();
	}

	/**
	 * position indexes shown; clicks on leaves change nothing.
	 */
	public void ExpandOrCollapse(int position) {
		Node n = shown.get(position);
		if (!n.isLeaf()) {
			n.setExpanded(!n.isExpanded());
			filter();
			notifyDataSetChanged();
		}
	}

	public List<Node> getSeletedNodes() {
		List<Node> nodes = new ArrayList<Node>();
		// Scans every node, including ones hidden under collapsed parents.
		for (Node n : all)
			if (n.isChecked())
				nodes.add(n);
		return nodes;
	}

	/** Ticks the nodes under root (root included) whose value is in the comma-joined values. */
	public void setSelectedNodes(Node root, String values) {
		// Values match node values exactly after splitting on commas: "a,b" ticks the nodes valued
		// "a" or "b". Nodes already ticked stay ticked.
		List<String> vals = Arrays.asList(values.split(","));
		List<Node> nodes = new ArrayList<Node>();
		walk(root, nodes);
		for (Node n : nodes)
			if (vals.contains(n.getValue()))
				n.setChecked(true);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so it changes when rows above expand or collapse.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item_tree, null);
			holder.tvPadding = (TextView) convertView
					.findViewById(R.id.tvPadding);
			holder.ivExEc = (ImageView) convertView.findViewById(R.id.ivExEc);
			holder.chbSelect = (CheckBox) convertView
					.findViewById(R.id.chbSelect);
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.tvText = (TextView) convertView.findViewById(R.id.tvText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Node node = shown.get(position);
		// Indents 30 px per level: a level-2 node gets 60 px.
		holder.tvPadding.setPadding(node.getLevel() * 30, 0, 0, 0);
		holder.ivExEc.setVisibility(node.isLeaf() ? View.GONE : View.VISIBLE);
		// Resource 0 clears the image on leaf rows.
		holder.ivExEc.setImageResource(node.isLeaf() ? 0
				: node.isExpanded() ? expandedIcon : collapsedIcon);
		holder.chbSelect.setVisibility(hasCheckBox ? View.VISIBLE : View.GONE);
		holder.chbSelect.setChecked(node.isChecked());
		// A new listener is set on every bind, so a recycled row acts on the node it shows now and
		// not on an earlier one.
		holder.chbSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ticks or unticks the node and everything below it.
				boolean checked = !node.isChecked();
				List<Node> nodes = new ArrayList<Node>();
				walk(node, nodes);
				for (Node n : nodes)
					n.setChecked(checked);
				notifyDataSetChanged();
			}
		});
		// -1 marks a node without an icon, and the icon view is hidden for it.
		if (node.getIcon() != -1) {
			holder.ivIcon.setImageResource(node.getIcon());
			holder.ivIcon.setVisibility(View.VISIBLE);
		} else {
			holder.ivIcon.setVisibility(View.GONE);
		}
		holder.tvText.setText(node.getText());
		return convertView;
	}

	/**
	 * Cached in the row's tag, so recycled rows skip the findViewById lookups.
	 */
	private static class ViewHolder {
		TextView tvPadding;
		ImageView ivExEc;
		CheckBox chbSelect;
		ImageView ivIcon;
		TextView tvText;
	}
}
