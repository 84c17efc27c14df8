/*
 * Post-upload reply envelope: a Message element holding a Head and an UploadBlogRequestReplyBody.
 * Its two constructors let it be built directly or left empty for setters or XStream to fill.
 */
package com.torririo.news.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Message")
public class UploadBlogRequestReplyMessage {
	private Head Head;
	private UploadBlogRequestReplyBody Body;

	public Head getHead() {
		return Head;
	}

	public void setHead(Head head) {
		Head = head;
	}

	public UploadBlogRequestReplyBody getBody() {
		return Body;
	}

	public void setBody(UploadBlogRequestReplyBody body) {
		Body = body;
	}

	public UploadBlogRequestReplyMessage() {
		super();
	}

	public UploadBlogRequestReplyMessage(Head head,
			UploadBlogRequestReplyBody body) {
		super();
		Head = head;
		Body = body;
	}

}
