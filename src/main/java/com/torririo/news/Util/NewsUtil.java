/*
 * Fetches one page of news through MyClient, turns each entry of the JSON reply's "newslist" array
 * into a News row with its text fields URL-decoded, and returns the rows. An empty or failed fetch
 * is reported to the user with a long Toast, and the list built up to that point is still
 * returned.
 */
package com.torririo.news.Util;

import android.content.Context;
import android.widget.Toast;

import com.torririo.news.client.MyClient;
import com.torririo.news.model.News;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻列表: 从新闻服务取一页并解析成行
 */
public class NewsUtil {

	public static List<News> getNewsList(Context context, int type, int pageNo,
			int pageSize, String areaId) {
		// Rows are added one at a time, so an exception partway through the array returns the rows
		// already parsed.
		List<News> newslist = new ArrayList<News>();
		try {
			MyClient client = new MyClient();
			String res = client.getNewsList(type, pageNo, pageSize, areaId);
			JSONObject json = new JSONObject(res);
			// Any other code gives an empty list and the "no data" toast. A reply without "code"
			// throws and gets the network toast instead.
			if (json.getInt("code") == 0) {
				JSONArray jsoa = json.getJSONArray("newslist");

				for (int i = 0; i < jsoa.length(); i++) {
					News news = new News();
					JSONObject js = jsoa.getJSONObject(i);
					news.setId(Integer.parseInt(js.getString("id")));
					news.setTitle(URLDecoder.decode(js.getString("title"))
							.trim());// 标题
					news.setAuthor(URLDecoder.decode(js.getString("author"))// 作者
							.trim());
					// Type 3 entries never read "desc" or "orig", so those keys may be absent for
					// that type.
					if (type == 3) {// 党建手机报
						news.setDesc(null);// 新闻简介
						news.setOrig("云南网络党建");// 来源
					} else {
						news.setDesc(URLDecoder.decode(js.getString("desc"))// 新闻简介
								.replace("&mdash;", "--"));
						if ("".equals(js.getString("orig"))
								|| js.getString("orig") == null)
							news.setOrig("云南网络党建");// 来源
						else {
							String or = URLDecoder.decode(js.getString("orig"));
							// Only the decoded source text before the first space is kept, for
							// example "abc def" becomes "abc".
							news.setOrig(or.split(" ")[0]);// 来源
						}
					}
					news.setDate(URLDecoder.decode(js.getString("date")).trim());// 新闻时间

					String pic = js.getString("pics");
					// An empty "pics" value still splits into one empty string, so the list has
					// one entry, not none.
					String[] pics = pic.split(",");
					List<String> list = new ArrayList<String>();
					for (int j = 0; j < pics.length; j++) {
						list.add(pics[j]);
					}
					news.setPics(list);
					// Content is left empty here, because this reply holds only summaries.
					news.setContent("");

					newslist.add(news);
				}
			} else {
				Toast.makeText(
						context,
						"暂无数据！",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(
					context,
					"网络连接异常，请检查您的网络！",
					Toast.LENGTH_LONG)
					.show();
		}
		return newslist;
	}
}
