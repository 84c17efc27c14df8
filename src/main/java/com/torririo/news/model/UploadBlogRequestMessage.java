/*
 * Post-upload request envelope, which XStream writes as a Message element with a Head followed by
 * an UploadBlogRequestBody, the same shape as the login envelope.
 */
package com.torririo.news.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Message")
public class UploadBlogRequestMessage {
	private Head Head;
	private UploadBlogRequestBody Body;

	public Head getHead() {
		return Head;
	}

	public void setHead(Head head) {
		Head = head;
	}

	public UploadBlogRequestBody getBody() {
		return Body;
	}

	public void setBody(UploadBlogRequestBody body) {
		Body = body;
	}

	public UploadBlogRequestMessage() {
		super();
	}

	public UploadBlogRequestMessage(Head head, UploadBlogRequestBody body) {
		super();
		Head = head;
		Body = body;
	}

}
