/*
 * Single-method contract for running a page's setup step.
 */
package com.torririo.news.iface;

/**
 * 页面初始化器
 */
public interface IPageInitor {

	public abstract void init();
	
}
