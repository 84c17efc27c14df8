/*
 * Serves as the shared base for the app's activities. On creation it registers each activity with
 * MyApplication, reports to the MobclickAgent analytics calls, and builds a progress dialog and an
 * exit flow. The static init methods must run first, because the menu, the back key and the exit
 * path compare getClass() against the registered login, about and logout classes. miwHandler runs
 * the subclass's BuildData on a worker thread, then runs ShowData back on the calling thread. Exit
 * either jumps to the logout activity or asks for confirmation and calls Logout.
 */
package cn.zaltaren.android.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity implements MenuItem.OnMenuItemClickListener 
{
	public static class Const4LoginAndAbout
	{
		static Class<?> about;
		static Class<?> login;
		static Class<?> logout;
	}
	/**
	 * Delegates to the three-argument form with a null logout, so any logout class registered
	 * earlier is cleared.
	 */
	public static void init(Class<?> login, Class<?> about)
	{
		Const4LoginAndAbout.login = login;
		Const4LoginAndAbout.about = about;
		init(null,login, about);
	}
	public static void init(Class<?> logout, Class<?> login, Class<?> about)
	{
		Const4LoginAndAbout.login = login;
		Const4LoginAndAbout.logout = logout;
		Const4LoginAndAbout.about = about;
	}
	String xml;
	protected SharedPreferences prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		MyApplication.getInstance().addActivity(this);
		// 取最外层的父界面作为对话框的上下文
		Context c = this;
		// Walks up getParent() until it returns null, so baseContent ends as the topmost activity;
		// a standalone activity uses itself.
		while(c!=null)
		{
			baseContent = c;
			c = ((Activity)c).getParent();
		}

		// Must precede setContentView, so subclasses should set their layout after calling
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefs  = PreferenceManager.getDefaultSharedPreferences(this);
		// Runs after the loop because the ProgressDialog is built on baseContent.
		initDialog();
	}

	/**
	 * Does nothing on the login screen itself or when no login class is registered; request code 0
	 * routes the result to onActivityResult.
	 */
	private void startLogin()
	{
		if(getClass() != Const4LoginAndAbout.login && Const4LoginAndAbout.login!=null)
		{
			Intent i = new Intent();
			i.setClass(this, Const4LoginAndAbout.login);
			startActivityForResult(i, 0);
		}

	}
	private void startAbout()
	{
		if(Const4LoginAndAbout.about!=null && getClass() != Const4LoginAndAbout.about)
		{
			Intent i = new Intent();
			i.setClass(this, Const4LoginAndAbout.about);
			startActivityForResult(i, 0);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any child activity returning RESULT_OK starts the exit flow; other result codes are
		// ignored.
		switch(resultCode)
		{
		case RESULT_OK:
			showExit();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void initDialog()
	{
		Dialog = new ProgressDialog(baseContent);
		Dialog.setTitle(waiting[0]);
		Dialog.setMessage(waiting[1]);
		Dialog.getWindow().getAttributes().alpha = 0.7f;
	}
	public ProgressDialog Dialog;
	/**
	 * Index 0 is the title and confirm label, 1 the message, 2 the cancel label.
	 */
	public String[] exitmsg = {"退出",
			"您真的想要退出吗？\r\n",
			"不退出"};
	/**
	 * Read only by initDialog during onCreate, so later changes don't reach Dialog.
	 */
	public String[] waiting = {"稍候", "正在获取数据..."};

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
	{
		// Home and Back are reported as consumed; other keys defer to the superclass.
		boolean r = true;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_HOME:
			Toast.makeText(this.getApplicationContext(),
					"请使用菜单键选择相应功能。",Toast.LENGTH_LONG).show();
			break;

		case KeyEvent.KEYCODE_BACK:

			// On the login, about or logout screens Back just closes that screen; anywhere else it
			// opens the exit flow instead.
			if(getClass() == Const4LoginAndAbout.about || getClass() ==Const4LoginAndAbout.login || getClass() ==Const4LoginAndAbout.logout)
			{
				finish();
			}
			else
			{
				showExit();
			}
			break;
		default:
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}
	public abstract void ShowData();
	public abstract void BuildData(Void... params);
	/**
	 * Must be called on a thread with a Looper, usually the UI thread, because the Handler binds
	 * to the caller's looper. Message 824 is sent even if BuildData throws, so the dialog is
	 * always dismissed and ShowData always runs.
	 */
	protected void miwHandler(Void... params)
	{
		Dialog.show();
		Handler mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {  
				if(msg.what == 824)
				{
					try 
					{
						if(Dialog.isShowing())
							Dialog.cancel();
						ShowData();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}

		};
		new Thread()
		{

			@Override
			public void run()
			{
				// Gives the worker its own Looper, so code in BuildData that needs one on the
				// current thread can run.
				Looper.prepare();  
				try{
					sleep(500);
					BuildData(params);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				Message m = new Message();
				m.what = 824;
				mHandler.sendMessage(m);  
				Looper.myLooper().quit();	// loop() 随即返回, 线程结束
				Looper.loop();  
			};
		}.start();
	}
	private void saveOpt(String flag)
	{
		try
		{
			prefs.edit().putBoolean(flag, false).commit();
		}catch(Exception e){}
	}
	/**
	 * Returns true on the first call for a flag, then stores false, so later calls return false;
	 * for example, the first call with "guide" gives true and the second gives false. On error it
	 * keeps true.
	 */
	public boolean isFirstRUN(String flag)
	{
		boolean isFirstRUN = true;
		try
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			isFirstRUN = prefs.getBoolean(flag, true);
			saveOpt(flag);
		}catch(Exception e){}
		return isFirstRUN;

	}
	private Context baseContent;
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Ids 0, 1 and 2 are the ones that onMenuItemClick switches on.
		if(getClass() !=Const4LoginAndAbout.about && getClass() !=Const4LoginAndAbout.login)
		{
			menu.add(Menu.NONE, 0, 0, "关于").setOnMenuItemClickListener(this);
			menu.add(Menu.NONE, 1, 1, "重新登录").setOnMenuItemClickListener(this);
			menu.add(Menu.NONE, 2, 2, "退出").setOnMenuItemClickListener(this);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		switch(item.getItemId())
		{
		case 0:
			startAbout();
			break;
		case 1:
			startLogin();
			break;
		case 2:
			showExit();
			break;
		}
		// Returning false leaves the normal menu handling to continue.
		return false;
	}
	private void showExit() 
	{
		// With a logout class registered, exit goes there and clears the activities above it, with
		// no dialog.
		if(Const4LoginAndAbout.logout != null)
		{
			Intent intent = new Intent();
			intent.setClass(BaseActivity.this, Const4LoginAndAbout.logout);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	//关闭目标界面之上的所有界面
			startActivity(intent);
		}
		else
		{
			// Built on baseContent and made non-cancelable, so only its two buttons close it.
			AlertDialog.Builder builder = new AlertDialog.Builder(baseContent);
			builder.setTitle(exitmsg[0])
			.setMessage(exitmsg[1])
			.setCancelable(false)
			.setPositiveButton(exitmsg[0], new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					Logout();
				}
			})
			.setNegativeButton(exitmsg[2], new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.getWindow().getAttributes().alpha = 0.7f;
			alert.show();
		}
	}
	/**
	 * Subclasses may override this; by default it calls MyApplication's exit.
	 */
	protected void Logout() 
	{
		MyApplication.getInstance().exit();
	}


	@Override
	protected void onPause() {
		super.onPause();
		//友盟
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟
		MobclickAgent.onResume(this);
	}
}
