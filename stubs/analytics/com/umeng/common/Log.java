/*
 * Stand-in for the Umeng analytics SDK's log switch (com.umeng.common.Log); the real SDK is not
 * rebuilt. LOG turns the stand-in's logging of MobclickAgent calls on.
 */
package com.umeng.common;

public class Log {
	public static boolean LOG = false;
}
