/*
 * Redraws whenever the attached ZoomState notifies its observers. setZoomState moves the observer
 * registration from the old state to the new one, update only invalidates, and onDraw reads the
 * image size, the view size and the state's zoom and pan at draw time, so nothing is cached
 * between frames.
 */
package com.torririo.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Draws a bitmap fitted to the view at zoom 1, with the ZoomState pan point at the centre.
 */
public class ImageZoomView extends View implements Observer {
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap bitmap;
	private ZoomState state;

	public ImageZoomView(Context context) {
		super(context);
	}

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	public void setZoomState(ZoomState state) {
		// Unregisters from the previous state so that its later changes stop redrawing this view.
		if (this.state != null)
			this.state.deleteObserver(this);
		this.state = state;
		if (state != null)
			state.addObserver(this);
		invalidate();
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until both an image and a state are set.
		if (bitmap == null || state == null)
			return;
		int bw = bitmap.getWidth(), bh = bitmap.getHeight();
		// The fit scale is the smaller of the two view-to-bitmap ratios: a 1080x1920 view and a
		// 540x1080 bitmap give min(2.0, 1.78) = 1.78, which is then multiplied by the zoom.
		float scale = Math.min((float) getWidth() / bw, (float) getHeight()
				/ bh) * state.getZoom();
		canvas.save();
		canvas.translate(getWidth() / 2f, getHeight() / 2f);
		canvas.scale(scale, scale);
		// The order matters: the origin moves to the view centre, the scale is applied, then the
		// pan point (a fraction of the bitmap) is moved to the origin; panX 0.5 puts the bitmap's
		// middle column at the centre.
		canvas.translate(-state.getPanX() * bw, -state.getPanY() * bh);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}
}
