package com.torririo.news.Util;

/**
 * 全局常量与登录状态
 */
public class Constant {
	/** 服务地址 */
	public static final String WS_URL = "https://api.example/library/Page/twitterAPI.aspx";
	/** 全局序列号 */
	public static int sequence = 1;
	/** 当前登录用户会话标识 */
	public static String token = "";
	/** 当前登录用户ID */
	public static String userid = "";
}
