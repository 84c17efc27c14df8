/*
 * Holds the UserID and UserName read from a reply; XStream fills the private fields by reflection,
 * as there are no setters.
 */
package cn.zaltaren.android.uo.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 用户信息
 */
@XStreamAlias("UserInfo")
public class UserInfo {
	private String UserID;
	private String UserName;

	public String getUserID() {
		return UserID;
	}

	public String getUserName() {
		return UserName;
	}
}
