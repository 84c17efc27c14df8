/*
 * User-info reply: parseXML with this class maps the Message root onto it, and getBody returns the
 * parsed body.
 */
package cn.zaltaren.android.uo.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.torririo.news.model.Head;

/**
 * 获取用户信息应答报文
 */
@XStreamAlias("Message")
public class UserInfoRequestReplyMessage {
	private Head Head;
	private UserInfoRequestReplyBody Body;

	public UserInfoRequestReplyBody getBody() {
		return Body;
	}
}
