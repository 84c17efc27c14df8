/*
 * Holds the request codes, the service endpoint and the login session state. Each call wraps a
 * body in a Head (version 1, request code, next sequence number), turns it into XML with MiwUtil,
 * posts it to WS_URL, and parses the reply into the matching reply class. login stores TOKEN and
 * USERID, which the user-info request needs, so login must succeed before GetUserInfo(TOKEN,
 * USERID) sends anything.
 */
package cn.zaltaren.android.uo;

import cn.zaltaren.android.base.MiwUtil;
import com.torririo.news.model.Head;
import com.torririo.news.model.LoginBody;
import com.torririo.news.model.LoginMessage;
import com.torririo.news.model.LoginReplyMessage;
import cn.zaltaren.android.uo.model.UserInfo;
import cn.zaltaren.android.uo.model.UserInfoRequestBody;
import cn.zaltaren.android.uo.model.UserInfoRequestMessage;
import cn.zaltaren.android.uo.model.UserInfoRequestReplyMessage;

public class UO {

	/** 登录
	* */
	public static final int LoginRequest  = 100001;
	/** 查看论坛章节
	* 
	* */
	public static final int SingnewsRequest = 100003;
	/** 获取用户信息*/
	public static final int UserInfoRequest = 100005;
	/** 修改用户信息*/
	public static final int ModifyUserInfoRequest = 100006;
	/**查看论坛帖子*/
	public static final int BlogRequest = 100007;
	/** 上传帖子信息*/
	public static final int UploadBlogRequest = 100008;
	//获取留言数据
	public static final int BlogHandlerRequest = 100009;
	//查看单条留言
	public static final int SingleBlogRequest = 100010;
	/**查看关注人列表*/
	public final static int ConcernedPersonRequest = 100014;
	/**查看关注的论坛或帖子**/
	public final static int ConcernedRequest = 100016;
	/** 查看论坛章节
	* */
	public static final int SectionRequest = SingnewsRequest;
	//搜索论坛
	public final static int SearchRequest = 100018;

	//获取系统话题
	public final static int TopicListRequest = 100019;

	//获取话题帖子
	public final static int TopicBlogRequest = 100020;
	//获取明星议政团成员
	public final static int StarMemberRequest = 100021;

	/** 服务地址*/
	private static final String WS_URL = "https://api.example/library/Page/twitterAPI.aspx";
	/** 全局序列号*/
	public static int sequence = 1;
	/** 
	 * 当前登录用户会话标识。
	 * 登录成功获取
	 */
	public static String TOKEN = "";
	/** 当前登录用户ID*/
	public static String USERID = "";

	/**
	 * If the token or the uid is an empty string, returns a fresh empty UserInfo without a network
	 * call.
	 */
	public static UserInfo GetUserInfo(String token, String uid) 
	{
		UserInfo userinfo = new UserInfo();
		if(!"".equals(token) && !"".equals(uid))
		{
			UserInfoRequestBody userinfobody = new UserInfoRequestBody(token, uid);
			UserInfoRequestMessage userinfomessage = new UserInfoRequestMessage();
			// Post-increment gives each request its own number: 1, then 2, and so on.
			Head userinfohead = new Head(1, UserInfoRequest, sequence++);
			userinfomessage.setHead(userinfohead);
			userinfomessage.setBody(userinfobody);
			
			String userinfoxml = MiwUtil.genXML(userinfomessage);
			String userinforesponse = MiwUtil.getResponse(UO.WS_URL, userinfoxml);
			UserInfoRequestReplyMessage reply = (UserInfoRequestReplyMessage)MiwUtil.parseXML(userinforesponse, UserInfoRequestReplyMessage.class);
			userinfo = reply.getBody().getUserinfo();
		}
		return userinfo;
	}

	/** 
	 * 默认的 登录服务
	 * */
	public static void login(String usr, String pwd) 
	{
		LoginBody loginbody = new LoginBody(usr,pwd);
		LoginMessage message = new LoginMessage();
		Head head = new Head(1, UO.LoginRequest, UO.sequence++);
		message.setHead(head);
		message.setBody(loginbody);
		
		String xml = MiwUtil.genXML(message);
		String response = MiwUtil.getResponse(UO.WS_URL, xml);
		LoginReplyMessage messagereply =  (LoginReplyMessage)MiwUtil.parseXML(response, LoginReplyMessage.class);
		// These overwrite the session globals, so a later login replaces the earlier user.
		UO.TOKEN = messagereply.getBody().getToken();
		UO.USERID = messagereply.getBody().getUserID();
	}

}
