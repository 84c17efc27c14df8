/*
 * Tree node with its text, value and icon, plus checked and expanded flags that both start false.
 * The parent and child links are set separately: add only appends to children, and setParent must
 * also be called for getLevel and isParentCollapsed to work, since both walk the parent chain
 * recursively.
 */
package com.torririo.news.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node shown by TreeAdapter. The icon is a drawable id, -1 for none.
 */
public class Node {
	private String text;
	private String value;
	private int icon = -1;
	private Node parent;
	private List<Node> children = new ArrayList<Node>();
	private boolean checked;
	private boolean expanded;

	public Node(String text, String value) {
		this.text = text;
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	/**
	 * Only appends; the child's parent stays as it was, so without setParent it still counts as
	 * level 0 and is never hidden.
	 */
	public void add(Node node) {
		children.add(node);
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	/**
	 * Root 0, child 1, grandchild 2; the recursion goes one call per level.
	 */
	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/** True when some ancestor is collapsed. */
	public boolean isParentCollapsed() {
		// With A expanded, B under A collapsed and C under B, C gives true because B is not
		// expanded; B gives false because A is expanded and has no parent.
		return parent != null
				&& (!parent.isExpanded() || parent.isParentCollapsed());
	}
}
