/*
 * Reply body read by XStream with StateCode, StateInfo and a nested UserInfo; only the UserInfo
 * has a getter.
 */
package cn.zaltaren.android.uo.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 获取用户信息应答正文
 */
@XStreamAlias("Body")
public class UserInfoRequestReplyBody {
	private int StateCode;
	private String StateInfo;
	private UserInfo UserInfo;

	public UserInfo getUserinfo() {
		return UserInfo;
	}
}
