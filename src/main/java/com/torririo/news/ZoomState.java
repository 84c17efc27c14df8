package com.torririo.news;

import java.util.Observable;

/**
 * Pan (fractions of the image) and zoom of an ImageZoomView. Setters mark the state changed;
 * call notifyObservers() to redraw.
 */
public class ZoomState extends Observable {
	private float panX, panY, zoom;

	public float getPanX() {
		return panX;
	}

	public void setPanX(float panX) {
		if (panX != this.panX) {
			this.panX = panX;
			setChanged();
		}
	}

	public float getPanY() {
		return panY;
	}

	public void setPanY(float panY) {
		if (panY != this.panY) {
			this.panY = panY;
			setChanged();
		}
	}

	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		if (zoom != this.zoom) {
			this.zoom = zoom;
			setChanged();
		}
	}
}
