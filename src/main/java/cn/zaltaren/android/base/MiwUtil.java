/*
 * Turns message objects into XML and back with XStream, or reads a JSON array into a list with
 * Gson, posts XML over HTTP and returns the reply text, and downloads images into a directory and
 * decodes them. No state is shared between calls; each call builds its own XStream or HttpClient.
 * getHttpBitmap and getLoacalBitmap build the same file path from tempPath and the last URL
 * segment, so a later getLoacalBitmap with the same arguments reads the file saved earlier.
 */
package cn.zaltaren.android.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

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

/**
 * 工具: XML 报文的生成与解析, 服务请求, 图片下载
 */
public class MiwUtil {

	/** 对象转 XML (每次新建 XStream: 多个报文类共用别名 Message) */
	public static String genXML(Object obj) {
		XStream xs = new XStream();
		// Registers the class's @XStreamAlias, so the root element is written under the alias (for
		// example Message) and not the full class name.
		xs.processAnnotations(obj.getClass());
		return xs.toXML(obj);
	}

	/** XML 转对象; JSON 数组转为该类的列表 */
	public static Object parseXML(String text, Class<?> cls) {
		// A reply whose trimmed text starts with '[' is taken as a JSON array and returned as a
		// List of cls, not parsed as XML.
		if (text.trim().startsWith("[")) {
			return new Gson().fromJson(text,
					TypeToken.getParameterized(java.util.List.class, cls).getType());
		}
		XStream xs = new XStream();
		// Lets XStream build instances of classes under these two package trees; the root element
		// is then mapped to cls through the alias registered on the next line.
		xs.allowTypesByWildcard(new String[] { "com.torririo.news.**", "cn.zaltaren.**" });
		xs.processAnnotations(cls);
		return xs.fromXML(text);
	}

	/** 以 UTF-8 提交 XML, 返回应答内容 */
	public static String getResponse(String url, String xml) {
		// The result stays "" when the status is not 200, and becomes null when any exception is
		// thrown, so callers can tell a non-OK reply from a failed call.
		String res = "";
		HttpClient client = null;
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new StringEntity(xml, HTTP.UTF_8));
			HttpParams hp = new BasicHttpParams();
			// 60 * 1000 ms, that is 60 seconds, both to connect and for each wait on the socket.
			HttpConnectionParams.setConnectionTimeout(hp, 60 * 1000);
			HttpConnectionParams.setSoTimeout(hp, 60 * 1000);
			client = new DefaultHttpClient(hp);
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				res = EntityUtils.toString(response.getEntity(), HTTP.UTF_8).trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		} finally {
			// client is still null if the failure came before it was built; otherwise shutting
			// down its connection manager releases the connection.
			if (client != null)
				client.getConnectionManager().shutdown();
		}
		return res;
	}

	/** 下载图片存入 tempPath, 返回图片 */
	public static Bitmap getHttpBitmap(String tempPath, String url) {
		try {
			InputStream in = new URL(url).openStream();
			OutputStream out = new FileOutputStream(new File(tempPath + fileName(url)));
			byte[] buf = new byte[4096];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Decoding runs even after a failed download, so it returns whatever file already sits at
		// that path, or null from BitmapFactory if none can be decoded.
		return getLoacalBitmap(tempPath, url);
	}

	/** 读取 tempPath 中已存的图片 */
	public static Bitmap getLoacalBitmap(String tempPath, String url) {
		return BitmapFactory.decodeFile(tempPath + fileName(url));
	}

	/**
	 * Text after the last '/'; a URL without '/' gives lastIndexOf -1, so the whole string is
	 * used.
	 */
	private static String fileName(String url) {
		return url.substring(url.lastIndexOf("/") + 1);
	}

	public static String getSDCardRoot() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
