/*
 * Posts a share text received in the intent as a blog entry as soon as the activity is created,
 * without setting a layout of its own.
 */
package com.torririo.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.zaltaren.android.base.BaseActivity;

import com.torririo.news.Util.Constant;
import com.torririo.news.Util.MiwUtil;
import com.torririo.news.model.Twitter;

public class ShareToWeiBoActivity extends BaseActivity {
	String shareContent="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ShowData is called directly here, so the upload runs during onCreate.
		shareContent=this.getIntent().getExtras().getString("sharecontent");
		ShowData();
	}

	

	private void NewBlogPost() {

		Twitter twitter = new Twitter(shareContent, MiwUtil.getTimeStamp(),
				"5", "0", "0");
		int statecode = BlogOperation.UpLoadBlog(Constant.token,
				Constant.userid, twitter);
		System.out.print(shareContent);
		System.out.print(statecode);
		// Only success closes the activity; the no-content code 1001 or any other failure shows a
		// toast and leaves it open.
		if (statecode == 0) {
			finish();
		} else if (statecode == 1001) {
			Toast.makeText(getApplicationContext(), "无内容", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(getApplicationContext(), "上传失败",
					Toast.LENGTH_LONG).show();
		}
	}

	

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void BuildData(Void... params) {

	}

	@Override
	public void ShowData() {
		NewBlogPost();
	}
}
