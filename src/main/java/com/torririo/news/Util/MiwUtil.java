/*
 * Adds a one-argument getResponse that posts to Constant.WS_URL, and a timestamp in milliseconds.
 */
package com.torririo.news.Util;

/**
 * 本应用的工具: 报文提交到 Constant 中的服务地址
 */
public class MiwUtil extends cn.zaltaren.android.base.MiwUtil {

	public static String getResponse(String xml) {
		return getResponse(Constant.WS_URL, xml);
	}

	public static long getTimeStamp() {
		return System.currentTimeMillis();
	}
}
