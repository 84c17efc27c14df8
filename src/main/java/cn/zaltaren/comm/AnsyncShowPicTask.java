/*
 * Loads one image off the UI thread, taking it from a local cache folder when present or else over
 * HTTP, then shows it in the given ImageView.
 */
package cn.zaltaren.comm;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zaltaren.android.base.MiwUtil;

import java.io.File;

public class AnsyncShowPicTask extends AsyncTask<String, Integer, Void> {
	private ImageView imageView;
	private String url;
	private String tempPath;
	private Bitmap bitmap;
	public AnsyncShowPicTask(String url, ImageView imageView,String tempPath){
		this.imageView = imageView;
		this.url = url;
		this.tempPath = tempPath;
		File path = new File(tempPath);
		System.out.println(":::"+path.getAbsolutePath());
		if(!path.exists())
			path.mkdirs();
	}
	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread after doInBackground has set bitmap.
		imageView.setImageBitmap(bitmap);
		super.onPostExecute(result);
	}
	@Override
	protected Void doInBackground(String... params) {
		// The cache file is the last URL segment appended directly to tempPath, so tempPath needs
		// a trailing separator; for example, ".../img/a.jpg" gives tempPath+"a.jpg".
		String fileName = url.substring(url.lastIndexOf("/")+1);
		File file = new File(tempPath+fileName);
		if(file.exists())
			bitmap = MiwUtil.getLoacalBitmap(tempPath,url);
		else
			bitmap = MiwUtil.getHttpBitmap(tempPath,url);
		return null;
	}
	
}
