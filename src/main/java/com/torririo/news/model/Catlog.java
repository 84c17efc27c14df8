/*
 * Serializable data holder for a catalog entry, with its id, name, picture and memo all kept as
 * strings. Its main method passes a sample list string to MiwUtil.parseXML together with this
 * class and prints the result.
 */
package com.torririo.news.model;

import cn.zaltaren.android.base.MiwUtil;

import java.io.Serializable;
import java.util.List;

public class Catlog implements Serializable {
	private String id;
	private String name;
	private String pic;
	private String memo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Catlog() {
	}

	public Catlog(String id, String name, String pic, String memo) {
		super();
		this.id = id;
		this.name = name;
		this.pic = pic;
		this.memo = memo;
	}

	@Override
	public String toString() {
		return "catlog [id=" + id + ", name=" + name + ", pic=" + pic
				+ ", memo=" + memo + "]";
	}

	/**
	 * Plain Java entry point that runs outside Android. The unchecked cast assumes parseXML
	 * returns a List of Catlog.
	 */
	public static void main(String[] args) {
		String response =
				"[{id:1,name:'新闻1',pic:'http://1.jpg',memo:'新闻1'},{id:2,name:'新闻2',pic:'http://2.jpg',memo:'新闻2'},{id:3,name:'新闻3',pic:'http://3.jpg',memo:'新闻3'}]";
		List<Catlog> list = (List<Catlog>) MiwUtil.parseXML(response, Catlog.class);
		System.out.println(list);
	}
}
