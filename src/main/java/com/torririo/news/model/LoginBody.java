/*
 * Login request body holding a user name and password. XStream writes it as a Body element whose
 * children are named after the fields, and LoginMessage pairs it with a Head.
 */
package com.torririo.news.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Body")
public class LoginBody {
	private String UserName;
	private String PassWord;

	public LoginBody(String userName, String passWord) {
		super();
		UserName = userName;
		PassWord = passWord;
	}

	public LoginBody() {
		super();
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPassWord() {
		return PassWord;
	}

	public void setPassWord(String password) {
		PassWord = password;
	}

	@Override
	public String toString() {
		return "Login [UserName=" + UserName + ", PassWord=" + PassWord + "]";
	}

}
