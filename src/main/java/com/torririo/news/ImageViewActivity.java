/*
 * Shows one news picture. onCreate reads the "imgurl" extra. An address starting with "http" goes
 * to AnsyncShowPicTask together with the ImageView and a ccpNews folder under the SD card root,
 * and the back button and title are shown. Any other address gets only a toast. The handler links
 * the zoom parts: one ZoomState is shared by the zoom view and the SimpleZoomListener touch
 * listener, and is then reset. onDestroy recycles the bitmap if one is held.
 */
package com.torririo.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltaren.android.base.MiwUtil;
import cn.zaltaren.comm.AnsyncShowPicTask;

import java.io.File;

public class ImageViewActivity extends Activity implements View.OnClickListener{
	private ImageZoomView mZoomView;
	private Bitmap mBitmap;
	private SimpleZoomListener mZoomListener;
	private Button btn_Back;
	private ZoomState mZoomState;
	private ImageView imageView;
	private ProgressBar progressBar;
	private TextView news_title;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageview);
		imageView=(ImageView)findViewById(R.id.imageview); 
		// getExtras() must be non-null. If the "imgurl" key is missing, getString returns null and
		// the startsWith call below throws.
		String imageurl=this.getIntent().getExtras().getString("imgurl");
		// Because the test is a prefix match, "https" addresses also pass it.
		if(imageurl.startsWith("http"))
		{
			String path=MiwUtil.getSDCardRoot()+"/ccpNews/";
			// 创建目录
			File dir = new File(path);
			// mkdir creates only the last folder level, so this relies on the SD card root already
			// existing.
			if (!dir.exists()) {
				dir.mkdir();
			}
			AnsyncShowPicTask at=new AnsyncShowPicTask(imageurl,imageView,path);
			at.execute();
			
			btn_Back=(Button)findViewById(R.id.btn_Back);
			btn_Back.setVisibility(View.VISIBLE);
			btn_Back.setOnClickListener(this);
			news_title=(TextView)findViewById(R.id.news_title);
			news_title.setText("新闻图片预览");
		}else
		{
			Toast.makeText(getApplicationContext(), "图片地址不正确，无法显示！", Toast.LENGTH_LONG).show(); 
		}
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The null check covers the case where no bitmap was ever set.
		if (mBitmap != null)
			mBitmap.recycle();
	}
	
	private void resetZoomState() {
	    // Pan 0.5 on both axes centres the image and zoom 1 leaves it unscaled. notifyObservers
	    // then pushes these values to whatever observes the state.
	    mZoomState.setPanX(0.5f);
	    mZoomState.setPanY(0.5f);
	    mZoomState.setZoom(1f);
	    mZoomState.notifyObservers();
	}
	
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			progressBar.setVisibility(View.GONE);
		    mZoomView.setImage(mBitmap); 
		    // The view and the touch listener get the same new ZoomState, so gestures change the
		    // state the view draws from.
		    mZoomState = new ZoomState();
		    mZoomView.setZoomState(mZoomState); 
		    mZoomListener = new SimpleZoomListener();
		    mZoomListener.setZoomState(mZoomState);
		    mZoomView.setOnTouchListener(mZoomListener); 
		    resetZoomState(); 
		}
	};
	@Override
	public void onClick(View v) {
		// Only the back button is handled, and it closes the screen.
		switch(v.getId())
		{
			case R.id.btn_Back:
				finish();
				break;
		}
		
	}
}
