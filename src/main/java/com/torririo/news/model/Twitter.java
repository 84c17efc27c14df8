/*
 * Serializable record of one microblog post, aliased as a Twitter element for XStream. It holds
 * the post's id, author, avatar address, text, publish time, device, repost and comment counts,
 * and the id and operation type of a source post. PreTwitter nests a whole earlier post of the
 * same type, so one record can carry a chain of posts.
 */
package com.torririo.news.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("Twitter")
public class Twitter implements Serializable {
	/**
	 * Changing this constant makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The field names also serve as XML element names, so renaming one changes the message format.
	 */
	private String TwitterID; // 微博ID
	private int UserID; // 发布者ID
	private String UserName; // 发布者名字
	private String HeadPortritURL; // 头像地址
	private String Content; // 微博内容
	private long PublishTime; // 发布时间
	private String Equipment; // 发表设备
	private int RepeatCount; // 被转载次数
	private int CommentCount; // 评论次数
	private String SourceTID; // 源微博信息ID
	private String OPType; // 操作类型
	/**
	 * Because each Twitter can hold another one, serializing or printing a record walks the whole
	 * chain.
	 */
	private Twitter PreTwitter; // 上一级微博信息

	public Twitter() {
		super();
	}

	/**
	 * Sets only the content, time, device, source id and operation type. The ids, author and
	 * counts stay null or zero.
	 */
	public Twitter(String content, long publishTime, String equipment,
			String sourceTID, String optype) {
		super();
		Content = content;
		PublishTime = publishTime;
		Equipment = equipment;
		SourceTID = sourceTID;
		OPType = optype;
	}

	public Twitter(String twitterID, int userID, String userName,
			String headPortritURL, String content, long publishTime,
			String equipment, int repeatCount, int commentCount,
			String sourceTID, String oPType, Twitter preTwitter) {
		super();
		TwitterID = twitterID;
		UserID = userID;
		UserName = userName;
		HeadPortritURL = headPortritURL;
		Content = content;
		PublishTime = publishTime;
		Equipment = equipment;
		RepeatCount = repeatCount;
		CommentCount = commentCount;
		SourceTID = sourceTID;
		OPType = oPType;
		PreTwitter = preTwitter;
	}

	public String getTwitterID() {
		return TwitterID;
	}

	public void setTwitterID(String twitterID) {
		TwitterID = twitterID;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getHeadPortritURL() {
		return HeadPortritURL;
	}

	public void setHeadPortritURL(String headPortritURL) {
		HeadPortritURL = headPortritURL;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public long getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(long publishTime) {
		PublishTime = publishTime;
	}

	public String getEquipment() {
		return Equipment;
	}

	public void setEquipment(String equipment) {
		Equipment = equipment;
	}

	public int getRepeatCount() {
		return RepeatCount;
	}

	public void setRepeatCount(int repeatCount) {
		RepeatCount = repeatCount;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public String getSourceTID() {
		return SourceTID;
	}

	public void setSourceTID(String sourceTID) {
		SourceTID = sourceTID;
	}

	public String getOPType() {
		return OPType;
	}

	public void setOPType(String oPType) {
		OPType = oPType;
	}

	public Twitter getPreTwitter() {
		return PreTwitter;
	}

	public void setPreTwitter(Twitter preTwitter) {
		PreTwitter = preTwitter;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Recurses through PreTwitter, so the output includes every earlier post in the chain, down to
	 * the first one whose PreTwitter is null.
	 */
	@Override
	public String toString() {
		return "Twitter [TwitterID=" + TwitterID + ", UserID=" + UserID
				+ ", UserName=" + UserName + ", HeadPortritURL="
				+ HeadPortritURL + ", Content=" + Content + ", PublishTime="
				+ PublishTime + ", Equipment=" + Equipment + ", RepeatCount="
				+ RepeatCount + ", CommentCount=" + CommentCount
				+ ", SourceTID=" + SourceTID + ", OPType=" + OPType
				+ ", PreTwitter=" + PreTwitter + "]";
	}

}
