/*
 * Robolectric tests that open an article from the news tab and check its page, its picture viewer,
 * sharing, login and upload. The helpers openArticle, share, viewer and shareToWeiBo build each
 * screen and return what a test checks. share returns the latest toast, so each outcome is read
 * right after its own click. The tests set the static Constant.token and Constant.userid and the
 * saved account before acting, because the screens read that state when they act.
 */
package com.torririo.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zaltaren.android.base.MiwUtil;
import cn.zaltaren.android.uo.UO;

import com.torririo.news.Util.Constant;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppTest.Runner.class)
public class ArticleTest extends AppTest {

	/** Opens the oldest 要闻 row (the article with a picture) the way the news tab does. */
	static ReadActivity openArticle() {
		// Position 0 holds the list header, so position 3 is the third news row. The service sorts
		// rows newest first, which makes this the oldest row, the one whose page is expected to
		// show 云南日报.
		TabsActivity tab = NewsTabsTest.loadedTab(0);
		tab.onItemClick(null, null, 3, 3);
		// getNextStartedActivity pops the intent the click started, so ReadActivity is built with
		// the same extras the tab passed.
		Intent read = shadowOf((Activity) tab).getNextStartedActivity();
		ReadActivity a = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
		waitFor(() -> !a.Dialog.isShowing());
		return a;
	}

	static void saveAccount(String user, String password) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("username", user).putString("password", password).commit();
	}

	/**
	 * Checks that the prefilled text starts with the article title, then replaces it unless text
	 * is null. Null keeps the prefilled text and "" empties it. After that it confirms the dialog.
	 */
	static String share(ReadActivity a, String text) {
		a.findViewById(R.id.news_content_share).performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText feel = d.findViewById(R.id.sharefeel);
		assertTrue(feel.getText().toString().startsWith("《要闻1》"));
		if (text != null)
			feel.setText(text);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the confirm click queued on the main looper, so the toast read next belongs to
		// this share.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void articleShowsAndItsPictureOpensViewer() throws Exception {
		ReadActivity a = openArticle();
		ShadowWebView web = shadowOf((android.webkit.WebView) a.findViewById(R.id.news_content_webview));
		String page = web.getLastLoadDataWithBaseURL().data;
		for (String s : new String[] { "要闻1", "云南日报", "2024-03-01", "要闻1正文" })
			assertTrue(s, page.contains(s));
		// The page's JavaScript reaches the app through the interface registered as demo. The test
		// calls clickOnAndroid by reflection, made accessible because the object's class need not
		// be public, just as a tap on a picture would.
		Object demo = web.getJavascriptInterface("demo");
		Method click = demo.getClass().getMethod("clickOnAndroid", String.class);
		click.setAccessible(true);
		click.invoke(demo, "http://news-service.example/pics/p2.png");
		// The viewer may start after the call returns, so the test polls with peek, which leaves
		// the intent for the next line to pop.
		waitFor(() -> shadowOf((Activity) a).peekNextStartedActivity() != null);
		assertEquals("http://news-service.example/pics/p2.png",
				shadowOf((Activity) a).getNextStartedActivity().getStringExtra("imgurl"));
	}

	static ImageViewActivity viewer(String url) {
		return Robolectric.buildActivity(ImageViewActivity.class,
				new Intent().putExtra("imgurl", url)).setup().get();
	}

	@Test
	public void viewerDownloadsStoresAndShowsThePicture() {
		ImageViewActivity v = viewer("http://news-service.example/pics/p1.png");
		ImageView image = v.findViewById(R.id.imageview);
		// The picture arrives in the background. The shown picture is also stored under the SD
		// card root in ccpNews, named by the URL's file name, p1.png here.
		waitFor(() -> image.getDrawable() != null);
		assertTrue(new File(MiwUtil.getSDCardRoot() + "/ccpNews/p1.png").isFile());
		v.findViewById(R.id.btn_Back).performClick();
		assertTrue(v.isFinishing());
	}

	@Test
	public void viewerReadsStoredPictureAndRefusesOtherAddresses() throws Exception {
		File dir = new File(MiwUtil.getSDCardRoot() + "/ccpNews/");
		dir.mkdirs();
		// The picture is stored as local.png before the viewer opens, so the viewer can show it
		// from the store by the URL's file name.
		Files.copy(new File("stubs/server/pics/p3.png").toPath(), new File(dir, "local.png").toPath());
		ImageView image = viewer("http://news-service.example/pics/local.png").findViewById(R.id.imageview);
		waitFor(() -> image.getDrawable() != null);
		viewer("file:///sdcard/x.png");
		assertEquals("图片地址不正确，无法显示！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareLogsInWithSavedAccountAndUploads() {
		ReadActivity a = openArticle();
		saveAccount("dangyuan", "123456");
		// An empty token with a saved account makes share log in first and then upload.
		Constant.token = "";
		assertEquals("分享成功", share(a, null));
		assertEquals("无内容", share(a, ""));
		// A token that the blog service never issued fails its check, and the share ends in the
		// login prompt.
		Constant.token = "not-issued";
		assertEquals("请您先登录再能分享！", share(a, null));
	}

	@Test
	public void shareWithoutAccountOpensLogin() {
		ReadActivity a = openArticle();
		saveAccount("", "");
		Constant.token = "";
		assertEquals("请您先登录再能分享！", share(a, null));
		assertEquals(LoginActivity.class.getName(),
				shadowOf((Activity) a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginSavesAccountOrStaysOnWrongPassword() {
		saveAccount("zhangsan", "wrong");
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText password = l.findViewById(R.id.password);
		assertEquals("zhangsan", ((EditText) l.findViewById(R.id.username)).getText().toString());
		l.findViewById(R.id.submit).performClick();
		waitFor(() -> !l.Dialog.isShowing());
		assertEquals("登录失败,请确认您的用户名及密码是否正确。", ShadowToast.getTextOfLatestToast());
		assertFalse(l.isFinishing());
		password.setText("abc123");
		l.findViewById(R.id.submit).performClick();
		waitFor(() -> l.isFinishing());
		assertEquals("1002", Constant.userid);
		assertEquals("abc123", PreferenceManager.getDefaultSharedPreferences(l).getString("password", ""));
	}

	@Test
	public void loginCancelAndBackClose() {
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
		l.findViewById(R.id.cancel).performClick();
		assertTrue(l.isFinishing());
		LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The handler works from the key code alone, so a null event is enough. Back finishes the
		// screen with RESULT_OK.
		b.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(b.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf((Activity) b).getResultCode());
	}

	static ShareToWeiBoActivity shareToWeiBo(String content) {
		return Robolectric.buildActivity(ShareToWeiBoActivity.class,
				new Intent().putExtra("sharecontent", content)).setup().get();
	}

	@Test
	public void shareToWeiBoUploadsAtOnce() {
		UO.login("dangyuan", "123456");
		Constant.token = UO.TOKEN;
		Constant.userid = UO.USERID;
		assertTrue(shareToWeiBo("好新闻").isFinishing());
		assertFalse(shareToWeiBo("").isFinishing());
		assertEquals("无内容", ShadowToast.getTextOfLatestToast());
		// The token was issued for user 1001, so pairing it with user 1002 fails the service's
		// check, and the screen reports 上传失败.
		Constant.userid = "1002";
		shareToWeiBo("好新闻");
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void userInfoNeedsTheUsersToken() {
		UO.login("dangyuan", "123456");
		assertEquals("1001", UO.USERID);
		assertEquals("党员甲", UO.GetUserInfo(UO.TOKEN, UO.USERID).getUserName());
		assertNull(UO.GetUserInfo("", "").getUserName());
		UO.login("dangyuan", "bad");
		assertEquals("", UO.TOKEN);
	}
}
