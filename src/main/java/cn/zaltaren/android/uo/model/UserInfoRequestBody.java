/*
 * Request body written as a Body element, with Token and UserID child elements named after the
 * fields.
 */
package cn.zaltaren.android.uo.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 获取用户信息请求正文
 */
@XStreamAlias("Body")
public class UserInfoRequestBody {
	private String Token;
	private String UserID;

	public UserInfoRequestBody(String token, String userID) {
		super();
		Token = token;
		UserID = userID;
	}
}
