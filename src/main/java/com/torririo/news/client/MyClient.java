/*
 * Sends JSON requests to a fixed news web service over HTTP POST and returns the raw response
 * text. Each public request method builds a JSON object whose "method" field names the server
 * operation. It then passes that text to Link2Server, which posts it as UTF-8 with 60-second
 * connect and read timeouts.
 */
package com.torririo.news.client;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class MyClient {
	Context context;

	public MyClient() {
		;
	}

	public MyClient(Context context) {
		this.context = context;
	}

	/**
	 * Returns the trimmed body on HTTP 200, an empty string on any other status, and null if
	 * building, sending or reading the request throws. Once a client has been created, the finally
	 * block shuts down its connection manager on every path.
	 */
	private String Link2Server(String json) {
		String res = "";
		HttpClient client = null;
		try {
			HttpPost post = new HttpPost(
					"http://news-service.example/MobileInfoServices/NewsInterface.aspx");
			StringEntity se = new StringEntity(json, HTTP.UTF_8);
			post.setEntity(se);
			HttpParams hp = new BasicHttpParams();// 定义它的参数
			HttpConnectionParams.setConnectionTimeout(hp, 60 * 1000);// 设置连接超时
			HttpConnectionParams.setSoTimeout(hp, 60 * 1000);
			client = new DefaultHttpClient(hp);
			HttpResponse response = client.execute(post);
			
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				res = EntityUtils.toString(response.getEntity()).trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		} finally {
			if (client != null)
				client.getConnectionManager().shutdown();
		}
		return res;
	}

	/**
	 * 获取新闻列表无栏目
	 * 
	 * @param type
	 * @param pageNo
	 * @param pageSize
	 * @param areaId
	 * @return
	 */
	public String getNewsList(int type, int pageNo, int pageSize, String areaId) {
		// Stays empty only if building the JSON throws, because that exception is dropped.
		// Otherwise it holds whatever Link2Server returns, which can be null.
		String res = "";
		try {
			JSONObject json = new JSONObject();
			json.put("method", "getNewsList");
			json.put("type", type);
			json.put("pageNo", pageNo);
			json.put("pageSize", pageSize);
			json.put("areaId", areaId);
			res = Link2Server(json.toString());
		} catch (Exception e) {

		}
		return res;
	}

	/**
	 * 获取新闻详细信息
	 * 
	 * @param type
	 * @param id
	 * @param areaId
	 * @return
	 */
	public String getNews(int type, int id, String areaId) {
		// Uses the same request shape as getNewsList, with an item id in place of the paging
		// fields.
		String res = "";
		try {
			JSONObject json = new JSONObject();
			json.put("method", "getNews");
			json.put("type", type);
			json.put("id", id);
			json.put("areaId", areaId);
			res = Link2Server(json.toString());
		} catch (Exception e) {

		}
		return res;
	}

}
