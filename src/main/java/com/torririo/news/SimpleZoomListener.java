/*
 * Turns drag movement into pan changes on a ZoomState and notifies its observers, so an
 * ImageZoomView observing the same state redraws. setZoomState must be called before the first
 * move.
 */
package com.torririo.news;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pans a ZoomState by dragging.
 */
public class SimpleZoomListener implements View.OnTouchListener {
	private ZoomState state;
	private float x, y;

	public void setZoomState(ZoomState state) {
		this.state = state;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float nx = event.getX(), ny = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = nx;
			y = ny;
			break;
		case MotionEvent.ACTION_MOVE:
			float zoom = state.getZoom();
			// The pixel delta is divided by the view size to get a fraction and by the zoom to
			// scale it; it is subtracted because the pan point moves against the finger.
			state.setPanX(state.getPanX() - (nx - x) / v.getWidth() / zoom);
			state.setPanY(state.getPanY() - (ny - y) / v.getHeight() / zoom);
			state.notifyObservers();
			x = nx;
			y = ny;
			break;
		}
		// Returning true keeps the move events of this gesture coming.
		return true;
	}
}
