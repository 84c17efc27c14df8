/*
 * Value holder for an area row: name, detail text, drawable icon id and child areas, all set once
 * in the constructor; getChilds returns the stored list itself.
 */
package com.torririo.news.model;

import java.util.List;

/**
 * Area row for AreaInitor; iconId is a drawable id.
 */
public class Area {
	private String name;
	private String detail;
	private int iconId;
	private List<Area> childs;

	public Area(String name, String detail, int iconId, List<Area> childs) {
		this.name = name;
		this.detail = detail;
		this.iconId = iconId;
		this.childs = childs;
	}

	public String getName() {
		return name;
	}

	public String getDetail() {
		return detail;
	}

	public int getIconId() {
		return iconId;
	}

	public List<Area> getChilds() {
		return childs;
	}
}
