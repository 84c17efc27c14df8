/*
 * Body of a login reply, read from a Body element whose child names match these fields. StateCode
 * and StateInfo report the outcome. The other fields carry the session token, user details,
 * welcome text, login time and session validity.
 */
package com.torririo.news.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Body")
public class LoginReplyBody {
	private int StateCode;
	private String StateInfo;
	private String Token; // 连接凭证
	private String Name; // 用户姓名
	private String UserID; // 用户ID
	private String Welcome;// 欢迎信息
	private long LoginTime; // 登录时间
	private int Validity; // 会话有效时间

	/**
	 * The full constructor takes its values in field order. The no-argument constructor leaves the
	 * numbers at zero and the strings null until setters or XStream fill them.
	 */
	public LoginReplyBody(int stateCode, String stateInfo, String token,
			String name, String userID, String welcome, long loginTime,
			int validity) {
		super();
		StateCode = stateCode;
		StateInfo = stateInfo;
		Token = token;
		Name = name;
		UserID = userID;
		Welcome = welcome;
		LoginTime = loginTime;
		Validity = validity;
	}

	public LoginReplyBody() {
		super();
	}

	public int getStateCode() {
		return StateCode;
	}

	public void setStateCode(int stateCode) {
		StateCode = stateCode;
	}

	public String getStateInfo() {
		return StateInfo;
	}

	public void setStateInfo(String stateInfo) {
		StateInfo = stateInfo;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getWelcome() {
		return Welcome;
	}

	public void setWelcome(String welcome) {
		Welcome = welcome;
	}

	public long getLoginTime() {
		return LoginTime;
	}

	public void setLoginTime(long loginTime) {
		LoginTime = loginTime;
	}

	public int getValidity() {
		return Validity;
	}

	public void setValidity(int validity) {
		Validity = validity;
	}

}
