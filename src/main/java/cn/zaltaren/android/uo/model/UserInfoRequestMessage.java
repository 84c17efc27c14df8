/*
 * User-info request: a Message root holding a Head and a UserInfoRequestBody, both set through the
 * setters before genXML writes it.
 */
package cn.zaltaren.android.uo.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.torririo.news.model.Head;

/**
 * 获取用户信息请求报文
 */
@XStreamAlias("Message")
public class UserInfoRequestMessage {
	private Head Head;
	private UserInfoRequestBody Body;

	public void setHead(Head head) {
		Head = head;
	}

	public void setBody(UserInfoRequestBody body) {
		Body = body;
	}
}
