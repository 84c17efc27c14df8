/*
 * Login screen that fills its fields from saved preferences. On submit it sends the credentials as
 * an XML request and stores the returned token and user id in Constant. Submit sets the Dialog
 * message and calls miwHandler. BuildData makes the request, and ShowData decides the outcome from
 * Constant.token. BuildData empties that token first, so it holds a value only if the reply
 * supplied one. A non-empty token saves the credentials and closes the screen; otherwise a toast
 * is shown.
 */
package com.torririo.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.zaltaren.android.base.BaseActivity;
import cn.zaltaren.android.uo.UO;

import com.torririo.news.Util.Constant;
import com.torririo.news.Util.MiwUtil;
import com.torririo.news.model.Head;
import com.torririo.news.model.LoginBody;
import com.torririo.news.model.LoginMessage;
import com.torririo.news.model.LoginReplyMessage;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	EditText username;
	EditText password;
	Button submit, cancel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		// 获取组件
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		// Load has to run after both EditTexts are found, because it writes into them.
		Load();
		submit = (Button) findViewById(R.id.submit);
		cancel = (Button) findViewById(R.id.cancel);

		submit.setOnClickListener(this);
		cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.submit:
			Dialog.setMessage("登录中...");
			miwHandler();
			break;
		case R.id.cancel:// 取消按钮
			this.finish();
			break;
		}
	}

	@Override
	public void BuildData(Void... params) {
		// 组装数据 (先清掉旧的会话: 请求失败时不能当作登录成功)
		Constant.token = "";
		// Both fields are sent exactly as typed, with no trimming or empty check.
		LoginBody loginbody = new LoginBody(username.getText().toString(),
				password.getText().toString());
		LoginMessage message = new LoginMessage();
		// Takes the next number from the sequence counter that BlogOperation also advances.
		Head head = new Head(1, UO.LoginRequest, Constant.sequence++);
		message.setHead(head);
		message.setBody(loginbody);
		String xml = MiwUtil.genXML(message);
		String response = MiwUtil.getResponse(xml);
		LoginReplyMessage messagereply = (LoginReplyMessage) MiwUtil.parseXML(response, LoginReplyMessage.class);
		// The reply's token and user id replace the static session values held in Constant.
		Constant.token = messagereply.getBody().getToken();
		Constant.userid = messagereply.getBody().getUserID();
	}

	private void Save()
	{
		// Each key gets its own edit and commit, so there are two synchronous writes.
		prefs.edit().putString("username", username.getText().toString()).commit();
		prefs.edit().putString("password", password.getText().toString()).commit();
		
	}
	private void Load()
	{
		// Empty strings are the defaults when nothing has been saved yet.
		username.setText(prefs.getString("username", ""));
		password.setText(prefs.getString("password", ""));
	}
	@Override
	public void ShowData() {
		// 返回数据
		if (!"".equals(Constant.token)) {
			// Credentials are saved only after a non-empty token, so a failed attempt keeps the
			// previously saved values.
			Save();
			// 返回,跳转
			this.finish();
		} else {
			Toast.makeText(getApplicationContext(), "登录失败,请确认您的用户名及密码是否正确。",
					Toast.LENGTH_LONG).show();
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {// 监听按键
		case KeyEvent.KEYCODE_BACK: // 监听后退按钮
			// Back reports RESULT_OK to the caller whether or not the login succeeded.
			setResult(RESULT_OK);
			this.finish();
			break;
		}
		// Returning true for back stops the default handling; all other keys go to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
