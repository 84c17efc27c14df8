/*
 * Shows one news article in a WebView and lets the reader share it. onCreate takes the News passed
 * in the intent and calls miwHandler. BuildData fetches the full body and link from the server by
 * the intent's classid and areaid, and stores them on that same News. ShowData turns the News into
 * an HTML page with cleaned text and clickable images, and image taps go from the page's onClick
 * through the "demo" JavaScript bridge to an image viewer. The share button opens a dialog that
 * logs in with stored credentials when no token is held, then posts the text as a blog entry.
 */
package com.torririo.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltaren.android.base.BaseActivity;
import cn.zaltaren.android.uo.UO;

import com.torririo.news.Util.Constant;
import com.torririo.news.Util.MiwUtil;
import com.torririo.news.client.MyClient;
import com.torririo.news.model.Head;
import com.torririo.news.model.LoginBody;
import com.torririo.news.model.LoginMessage;
import com.torririo.news.model.LoginReplyMessage;
import com.torririo.news.model.News;
import com.torririo.news.model.Twitter;

import java.net.URLDecoder;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

import org.json.JSONObject;

public class ReadActivity extends BaseActivity implements View.OnClickListener {
	private News news;
	private WebView webView;
	private Button btn_Back;
	private TextView news_title;
	private Handler mHandler = new Handler();

	@Override
	public void BuildData(Void... arg0) {
		// Unboxing the classid extra happens outside the try block, so a missing key fails with an
		// exception before any request is made.
		int type = (Integer) getIntent().getExtras().get("classid");
		int id = news.getId();
		String areaId = (String) getIntent().getExtras().get("areaid");

		try {
			MyClient client = new MyClient();
			String res = client.getNews(type, id, areaId);
			JSONObject json = new JSONObject(res);
			// Only a code of 0 updates the News; for any other code, or if the request or JSON
			// parsing throws, content and url keep the values they already had.
			if(json.getInt("code")==0){
				JSONObject js = json.getJSONObject("news");
				// The one-argument URLDecoder.decode uses the platform default charset and turns
				// '+' into spaces, and trim drops the surrounding whitespace.
				news.setContent(URLDecoder.decode(js.getString("content")).trim());
				news.setUrl(js.getString("url"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void ShowData() {
		// 组织lay
		String imgurl = "";
		// Images are listed only when the first picture entry is non-empty; then every entry gets
		// its own IMG tag, so two pictures give two tags inside the right-floated div.
		if (news.getPics()!=null&&news.getPics().size()>0&&!"".equals(news.getPics().get(0))) {
			for (int j = 0; j < news.getPics().size(); j++) {
				// htmlEncode escapes quotes and angle brackets, so a URL cannot close the
				// single-quoted src attribute.
				String imgurl2 = "<IMG src='"
						+ TextUtils.htmlEncode(news.getPics().get(j))
						+ "' onClick='window.demo.clickOnAndroid(this.src);' />";
				imgurl += imgurl2;
			}
		}
		String css = "<style type='text/css'>body{line-height:150%;font-size:16px;}img{float:right;width:120px;margin-left:10px;clear:both;}h3{font-size:18px;text-align:center;font-weight:bold;}h6{font-size:14px;text-align:center;}</style>";

		String layot = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML Basic 1.1//EN' 'http://www.w3.org/TR/xhtml-basic/xhtml-basic11.dtd'><html><meta name='viewport' content='width=device-width, user-scalable=no'/>"
				+ css;
		layot += "<body>";
		// 服务器传来的文字与正文只留安全的标签, 页面里的脚本只有图片的 onClick
		layot += "<h3>" + Jsoup.clean(news.getTitle(), Safelist.none()) + "</h3>";
		layot += "<h6>来源 :" + Jsoup.clean(news.getOrig(), Safelist.none()) + "　　"
				+ Jsoup.clean(news.getDate(), Safelist.none()) + "</h6>";
		layot += "<hr  style='margin-top:-20'/><div style='float:right;'>"
				+ imgurl + "</div>";
		// The body keeps Jsoup's relaxed tag set plus style on every element; onClick is added to
		// each img only after cleaning, because clean strips event attributes.
		String content = Jsoup.clean(news.getContent(),
				Safelist.relaxed().addAttributes(":all", "style")).replace("<img",
				"<img onClick='window.demo.clickOnAndroid(this.src);'");
		layot += "<div>" + content + "</div>";
		layot += "</body></html>";
		webView.loadDataWithBaseURL("x-data://base", layot, "text/html",
				"UTF-8", null);
		webView.setPadding(10, 10, 0, 10);
		// Registers the bridge that the images' onClick handlers reach as window.demo; it relies
		// on JavaScript being enabled in onCreate.
		webView.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_content);

		Intent i = getIntent();
		// This News instance is filled in place by BuildData and read by ShowData and the share
		// dialog.
		news = (News) i.getExtras().get("news");

		webView = (WebView) findViewById(R.id.news_content_webview);
		// Alpha 0 makes the WebView transparent, so the layout background shows behind the
		// article.
		webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		webView.getSettings().setJavaScriptEnabled(true);
		View shareimg = findViewById(R.id.news_content_share);
		webView.setWebViewClient(client);
		shareimg.setOnClickListener(this);
		btn_Back = (Button) findViewById(R.id.btn_Back);
		btn_Back.setVisibility(View.VISIBLE);
		btn_Back.setOnClickListener(this);
		news_title = (TextView) findViewById(R.id.news_title);
		news_title.setText("党建动态");
		miwHandler();
	}

	// 添加点击图片查看大图事件
	final class DemoJavaScriptInterface {
		/**
		 * The annotation is what exposes this method to page script. Bridge calls arrive off the
		 * main thread, so the activity start is posted to mHandler, which was created with the
		 * activity on the main thread.
		 */
		@JavascriptInterface
		public void clickOnAndroid(final String url) {
			mHandler.post(new Runnable() {
				public void run() {
					Intent intent = new Intent(ReadActivity.this,
							ImageViewActivity.class);
					intent.putExtra("imgurl", url);
					ReadActivity.this.startActivity(intent);
				}
			});
		}
	}

	/**
	 * Flipped on the first onPageFinished, so refreshDrawableState runs only once per activity.
	 */
	private boolean first = false;
	private WebViewClient client = new WebViewClient() {
		public void onPageFinished(WebView view, String url) {
			if (!first) {
				first = !first;
				view.refreshDrawableState();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_Back:
			ReadActivity.this.finish();
			break;
		case R.id.news_content_share:
			View textEntryView = LayoutInflater.from(ReadActivity.this)
					.inflate(R.layout.news_share, null);
			final AlertDialog.Builder share = new AlertDialog.Builder(ReadActivity.this);
			final EditText sharefeel = (EditText) textEntryView
					.findViewById(R.id.sharefeel);
			// The prefilled text is the title in book-title marks, the article url and a fixed
			// client tag; the user can edit it before confirming.
			String content = "《" + news.getTitle() + "》    " + news.getUrl()
					+ "    分享自:#党务通手机客户端#";
			sharefeel.setText(content);
			share.setTitle("分享至网上党支部");
			share.setView(textEntryView);

			share.setPositiveButton("是", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int i) {
					// A non-empty token in Constant means a session already exists, so the share
					// goes straight out.
					if (!"".equals(Constant.token)) {
						share(sharefeel.getText().toString());
					} else {
						String username = prefs.getString("username", "");
						String password = prefs.getString("password", "");
						// Without a stored username the login screen is opened, and share is still
						// called right away with the current token.
						if ("".equals(username)) {
							Intent intent = new Intent(ReadActivity.this,
									LoginActivity.class);
							startActivity(intent);
							share(sharefeel.getText().toString());
						} else {
							try {
								LoginBody loginbody = new LoginBody(username,
										password);
								LoginMessage message = new LoginMessage();
								// Constant.sequence is post-incremented, so each login request
								// carries the next sequence number.
								Head head = new Head(1,
										UO.LoginRequest,
										Constant.sequence++);
								message.setHead(head);
								message.setBody(loginbody);
								String xml = MiwUtil.genXML(message);
								String response = MiwUtil.getResponse(xml);
								LoginReplyMessage messagereply = (LoginReplyMessage) MiwUtil
										.parseXML(response,
												LoginReplyMessage.class);
								// The returned token and user id are kept in Constant, so later
								// shares from any screen skip this login.
								Constant.token = messagereply.getBody()
										.getToken();
								Constant.userid = messagereply.getBody()
										.getUserID();
								share(sharefeel.getText().toString());
							} catch (Exception e) {
								Toast.makeText(getApplication(), "分享出错，请确认您的网络正常联通。",
										Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			});
			share.setNegativeButton("否", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int i) {
					dialog.cancel();
				}
			});
			share.show();
			break;
		default:
			break;
		}
	}

	// share
	public void share(String sharecontent) {

		// Status 0 means posted and 1001 means no content; any other code is shown as a request to
		// log in first.
		Twitter twitter = new Twitter(sharecontent, MiwUtil.getTimeStamp(),
				"5", "0", "0");
		int statecode = BlogOperation.UpLoadBlog(Constant.token,
				Constant.userid, twitter);
		if (statecode == 0) {
			Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_LONG)
					.show();
		} else if (statecode == 1001) {
			Toast.makeText(getApplicationContext(), "无内容", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(getApplicationContext(), "请您先登录再能分享！",
					Toast.LENGTH_LONG).show();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// Back finishes the activity and returns true to consume the key; any other key goes to
		// the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
