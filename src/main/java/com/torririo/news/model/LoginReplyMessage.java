/*
 * Login reply envelope: a Message element holding a Head and a LoginReplyBody. It declares no
 * constructor of its own, so it is filled through setters or by XStream.
 */
package com.torririo.news.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Message")
public class LoginReplyMessage {
	private Head Head;
	private LoginReplyBody Body;

	public Head getHead() {
		return Head;
	}

	public void setHead(Head head) {
		Head = head;
	}

	public LoginReplyBody getBody() {
		return Body;
	}

	public void setBody(LoginReplyBody body) {
		Body = body;
	}

}
