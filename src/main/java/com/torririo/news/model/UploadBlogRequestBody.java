/*
 * Body of a request to publish a post, holding a session token, a user id and the Twitter to
 * publish. Its accessors are named getUserId and setUserId, while the field, and so the XML
 * element, stays UserID.
 */
package com.torririo.news.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Body")
public class UploadBlogRequestBody {
	private String Token;
	private String UserID;
	private Twitter Twitter;

	public UploadBlogRequestBody() {
		super();
	}

	public UploadBlogRequestBody(String token, String userId, Twitter twitter) {
		super();
		Token = token;
		this.UserID = userId;
		this.Twitter = twitter;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getUserId() {
		return UserID;
	}

	public void setUserId(String userId) {
		this.UserID = userId;
	}

	public Twitter getTwitter() {
		return Twitter;
	}

	public void setTwitter(Twitter twitter) {
		this.Twitter = twitter;
	}

	@Override
	public String toString() {
		return "UploadBlogRequest [Token=" + Token + ", UserId=" + UserID
				+ ", twitter=" + Twitter + "]";
	}

}
