/*
 * Sends one blog post and returns the server's state code. It wraps the token, user id and Twitter
 * object in a request message with a fresh sequence number, converts it to XML, passes it to
 * MiwUtil.getResponse, and parses the XML reply. The call returns only after that response comes
 * back.
 */
package com.torririo.news;

import cn.zaltaren.android.uo.UO;

import com.torririo.news.Util.Constant;
import com.torririo.news.Util.MiwUtil;
import com.torririo.news.model.Head;
import com.torririo.news.model.Twitter;
import com.torririo.news.model.UploadBlogRequestBody;
import com.torririo.news.model.UploadBlogRequestMessage;
import com.torririo.news.model.UploadBlogRequestReplyMessage;

/**
 * 微博提交
 *
 */
public class BlogOperation {
	/**
	 * Blog 提交
	 * @return 状态码
	 */
	public static int UpLoadBlog(String tokens,String userids,Twitter twitter) {
		// 组装数据 
		UploadBlogRequestMessage message = new UploadBlogRequestMessage();
		// Constant.sequence is a static counter shared with the login request. Post-increment
		// sends the old value and advances it, so a sequence of 7 sends 7 and leaves 8.
		Head head = new Head(1, UO.UploadBlogRequest, Constant.sequence++);
		UploadBlogRequestBody body = new UploadBlogRequestBody(tokens,userids,twitter);
		message.setHead(head);
		message.setBody(body);
		String xml = MiwUtil.genXML(message);
		String response = MiwUtil.getResponse(xml);
		// The reply is cast to UploadBlogRequestReplyMessage, and the returned code is read
		// straight from its body.
		UploadBlogRequestReplyMessage messagereply = (UploadBlogRequestReplyMessage) MiwUtil.parseXML(
				response, UploadBlogRequestReplyMessage.class);
		// 返回结果
		return messagereply.getBody().getStateCode();
	}
}
