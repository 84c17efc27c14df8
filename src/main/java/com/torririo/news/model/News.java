/*
 * Serializable holder for one news item, filled through setters. NewsUtil sets id, title, author,
 * desc, orig, date and pics and sets content to "", but leaves url unset. author has a setter but
 * no getter.
 */
package com.torririo.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻
 */
public class News implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	private String author;
	/**
	 * null for type 3 items, which NewsUtil fills without a description.
	 */
	private String desc;
	private String orig;
	private String date;
	private String content;
	private String url;
	/**
	 * Made by splitting the "pics" string on commas, so an empty string gives a list with one
	 * empty entry.
	 */
	private List<String> pics;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getOrig() {
		return orig;
	}

	public void setOrig(String orig) {
		this.orig = orig;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<String> getPics() {
		return pics;
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
	}
}
