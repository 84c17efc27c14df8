/*
 * Message header used by both the login and the blog-upload messages, carrying a version, command
 * id, sequence number and timestamp. The XStream alias names its XML element Head, and by default
 * the capitalised field names become its child element names.
 */
package com.torririo.news.model;

import com.torririo.news.Util.MiwUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Head")
public class Head {
	private int Version;
	private int CommandID;
	private int Sequence;
	private long Timestamp;

	public Head() {
		super();
	}

	/**
	 * This constructor takes the timestamp from MiwUtil.getTimeStamp when the header is built. The
	 * four-argument constructor lets the caller supply the timestamp instead.
	 */
	public Head(int version, int commandID, int sequence) {
		super();
		Version = version;
		CommandID = commandID;
		Sequence = sequence;
		Timestamp = MiwUtil.getTimeStamp();
	}

	public Head(int version, int commandID, int sequence, long timestamp) {
		super();
		Version = version;
		CommandID = commandID;
		Sequence = sequence;
		Timestamp = timestamp;
	}

	public int getVersion() {
		return Version;
	}

	public void setVersion(int version) {
		Version = version;
	}

	public int getCommandID() {
		return CommandID;
	}

	public void setCommandID(int commandID) {
		CommandID = commandID;
	}

	public int getSequence() {
		return Sequence;
	}

	public void setSequence(int sequence) {
		Sequence = sequence;
	}

	public long getTimestamp() {
		return Timestamp;
	}

	public void setTimestamp(long timestamp) {
		Timestamp = timestamp;
	}

	@Override
	public String toString() {
		return "MessageHead [Version=" + Version + ", CommandID=" + CommandID
				+ ", sequence=" + Sequence + ", Timestamp=" + Timestamp + "]";
	}

}
