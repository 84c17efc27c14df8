// Replacement for the news service (news-service.example: news JSON and /pics/, HTTP on
// 127.0.0.1:80) and the blog service (api.example: login, user info and upload in XML, HTTPS on
// 127.0.0.1:443), used by the tests; it answers from the request and the data files in stubs/server/.
package com.torririo.news.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class ReplacementServers {
	static final String DIR = "stubs/server/";
	static final String[] KEYS = {"id", "type", "areaId", "date", "title", "author", "desc", "orig"};
	static final Map<String, String> tokens = new ConcurrentHashMap<>();
	static final List<String> posts = new ArrayList<>();
	static final char[] PASS = "changeit".toCharArray();
	static HttpServer server, blogServer;

	public static synchronized void start() {
		if (server != null)
			return;
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			s.createContext("/MobileInfoServices/NewsInterface.aspx", ReplacementServers::news);
			s.createContext("/pics/", ReplacementServers::pic);
			// The blog service takes the users' passwords, so it answers over TLS only.
			HttpsServer b = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			b.setHttpsConfigurator(new HttpsConfigurator(tls()));
			b.createContext("/library/Page/twitterAPI.aspx", ReplacementServers::blog);
			for (HttpServer one : new HttpServer[] { s, b }) {
				one.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r);
					t.setDaemon(true);
					return t;
				}));
				// The dispatcher thread takes its daemon flag from the thread that starts it.
				Thread t = new Thread(one::start);
				t.setDaemon(true);
				t.start();
				t.join();
			}
			server = s;
			blogServer = b;
		} catch (Exception e) {
			throw new IllegalStateException("cannot start the replacement servers", e);
		}
	}

	/** Takes both services down, as an unreachable network (start() brings them back). */
	public static synchronized void stop() {
		server.stop(0);
		blogServer.stop(0);
		server = null;
	}

	/**
	 * The blog service's key for api.example, made once by keytool in target/. Surefire's
	 * javax.net.ssl.trustStore points the tests at target/blog-trust.p12, which holds its certificate.
	 */
	static SSLContext tls() throws Exception {
		if (!new File("target/blog-trust.p12").isFile()) {
			keytool("-genkeypair", "-keystore", "target/blog-key.p12", "-alias", "blog", "-keyalg", "RSA",
					"-dname", "CN=api.example", "-ext", "SAN=dns:api.example", "-validity", "3650");
			keytool("-exportcert", "-keystore", "target/blog-key.p12", "-alias", "blog", "-file", "target/blog.cer");
			keytool("-importcert", "-noprompt", "-keystore", "target/blog-trust.p12", "-alias", "blog", "-file",
					"target/blog.cer");
		}
		KeyManagerFactory kf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kf.init(KeyStore.getInstance(new File("target/blog-key.p12"), PASS), PASS);
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(kf.getKeyManagers(), null, null);
		return c;
	}

	static void keytool(String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool", "-storepass",
				new String(PASS)));
		cmd.addAll(Arrays.asList(args));
		if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0)
			throw new IOException("keytool " + args[0] + " failed");
	}

	static List<String[]> rows(String file) throws IOException {
		List<String[]> l = new ArrayList<>();
		for (String s : Files.readAllLines(new File(DIR + file).toPath()))
			if (!s.isBlank() && !s.startsWith("#"))
				l.add(s.split("\t", -1));
		return l;
	}

	static void reply(HttpExchange x, int code, String type, byte[] b) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		x.getResponseBody().write(b);
		x.close();
	}

	static String body(HttpExchange x) throws IOException {
		return new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	static String enc(String s) throws IOException {
		return URLEncoder.encode(s, "UTF-8");
	}

	static void news(HttpExchange x) throws IOException {
		String r;
		try {
			r = news(new JSONObject(body(x))).toString();
		} catch (Exception e) {
			r = "{\"code\":1}";
		}
		reply(x, 200, "application/json; charset=UTF-8", r.getBytes(StandardCharsets.UTF_8));
	}

	static JSONObject news(JSONObject q) throws Exception {
		String m = q.optString("method"), t = q.optString("type"), area = q.optString("areaId");
		List<String[]> l = rows("news.txt");
		JSONObject r = new JSONObject().put("code", 0);
		if (m.equals("getNews")) {
			for (String[] f : l)
				if (f[0].equals(q.optString("id")))
					return r.put("news", new JSONObject().put("content", enc(f[10])).put("url", f[9]));
		} else if (m.equals("getNewsList")) {
			l.removeIf(f -> !f[1].equals(t) || t.equals("4") && !f[2].equals(area));
			l.sort((a, b) -> b[3].compareTo(a[3]));
			int n = q.optInt("pageSize"), from = (q.optInt("pageNo") - 1) * n;
			if (n > 0 && from >= 0 && from < l.size()) {
				JSONArray a = new JSONArray();
				for (String[] f : l.subList(from, Math.min(from + n, l.size()))) {
					JSONObject o = new JSONObject().put("id", f[0]).put("pics", f[8]);
					for (int i = 3; i < 8; i++)
						o.put(KEYS[i], enc(f[i]));
					a.put(o);
				}
				return r.put("newslist", a);
			}
		}
		return new JSONObject().put("code", 1);
	}

	static void pic(HttpExchange x) throws IOException {
		String n = x.getRequestURI().getPath().substring("/pics/".length());
		File f = new File(DIR + "pics", n);
		if (n.isEmpty() || n.contains("/") || n.contains("..") || !f.isFile())
			reply(x, 404, "text/plain", new byte[0]);
		else
			reply(x, 200, "image/png", Files.readAllBytes(f.toPath()));
	}

	static Element kid(Element e, String name) {
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(name))
				return (Element) n;
		return null;
	}

	static String txt(Element e, String name) {
		Element k = kid(e, name);
		return k == null ? "" : k.getTextContent();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String state(int code, String info) {
		return "<StateCode>" + code + "</StateCode><StateInfo>" + info + "</StateInfo>";
	}

	static void blog(HttpExchange x) throws IOException {
		try {
			DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
			df.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element m = df.newDocumentBuilder().parse(new InputSource(new StringReader(body(x))))
					.getDocumentElement();
			Element h = kid(m, "Head"), b = kid(m, "Body");
			String cmd = txt(h, "CommandID"), uid = txt(b, "UserID"), r = state(3, "未知命令");
			boolean ok = uid.equals(tokens.get(txt(b, "Token")));
			long now = System.currentTimeMillis();
			if (cmd.equals("100001")) {
				r = state(1, "用户名或密码错误") + "<Token></Token>";
				for (String[] f : rows("users.txt"))
					if (f[0].equals(txt(b, "UserName")) && f[1].equals(txt(b, "PassWord"))) {
						String t = UUID.randomUUID().toString().replace("-", "");
						tokens.put(t, f[2]);
						r = state(0, "登录成功") + "<Token>" + t + "</Token><Name>" + esc(f[3])
								+ "</Name><UserID>" + esc(f[2]) + "</UserID><Welcome>欢迎您，" + esc(f[3])
								+ "</Welcome><LoginTime>" + now + "</LoginTime><Validity>3600</Validity>";
					}
			} else if (cmd.equals("100005")) {
				r = state(2, "令牌无效");
				for (String[] f : rows("users.txt"))
					if (ok && f[2].equals(uid))
						r = state(0, "成功") + "<UserInfo><UserID>" + esc(f[2]) + "</UserID><UserName>"
								+ esc(f[3]) + "</UserName></UserInfo>";
			} else if (cmd.equals("100008")) {
				String c = txt(kid(b, "Twitter"), "Content");
				if (!ok)
					r = state(2, "令牌无效");
				else if (c.isBlank())
					r = state(1001, "内容为空");
				else
					synchronized (posts) {
						posts.add(uid + "\t" + c);
						r = state(0, "发布成功") + "<TwitterID>" + posts.size() + "</TwitterID>";
					}
			}
			String out = "<Message><Head><Version>" + esc(txt(h, "Version")) + "</Version><CommandID>"
					+ esc(cmd) + "</CommandID><Sequence>" + esc(txt(h, "Sequence"))
					+ "</Sequence><Timestamp>" + now + "</Timestamp></Head><Body>" + r + "</Body></Message>";
			reply(x, 200, "text/xml; charset=UTF-8", out.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			reply(x, 400, "text/plain", new byte[0]);
		}
	}
}
