/*
 * Login request envelope, which XStream writes as a Message element with a Head child and a Body
 * child, named after its fields.
 */
package com.torririo.news.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Message")
public class LoginMessage {

	private Head Head;
	private LoginBody Body;

	public Head getHead() {
		return Head;
	}

	public void setHead(Head head) {
		Head = head;
	}

	public LoginBody getBody() {
		return Body;
	}

	public void setBody(LoginBody body) {
		Body = body;
	}


	public LoginMessage(Head head, LoginBody body) {
		super();
		Head = head;
		Body = body;
	}

	public LoginMessage() {
		super();
	}

	
}
