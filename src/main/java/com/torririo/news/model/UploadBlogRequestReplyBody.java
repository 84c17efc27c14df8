/*
 * Reply body for a post upload, holding a state code and state text that describe the outcome,
 * plus a TwitterID.
 */
package com.torririo.news.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Body")
public class UploadBlogRequestReplyBody {
	private int StateCode;
	private String StateInfo;
	private String TwitterID;

	public UploadBlogRequestReplyBody() {
		super();
	}

	/**
	 * Fields are set in parameter order. The no-argument constructor leaves the code at zero and
	 * both strings null.
	 */
	public UploadBlogRequestReplyBody(int stateCode, String stateInfo,
			String twitterID) {
		super();
		StateCode = stateCode;
		StateInfo = stateInfo;
		TwitterID = twitterID;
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

	public String getTwitterID() {
		return TwitterID;
	}

	public void setTwitterID(String twitterID) {
		TwitterID = twitterID;
	}

	@Override
	public String toString() {
		return "UploadBlogRequestReply [StateCode=" + StateCode
				+ ", StateInfo=" + StateInfo + ", TwitterID=" + TwitterID + "]";
	}

}
