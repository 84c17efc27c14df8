/*
 * A small state machine driven by touch events: DONE, PULL, RELEASE and REFRESHING. setState is
 * the only place the state changes the header, through its top padding and its arrow, spinner and
 * tip text. Lifting the finger in RELEASE starts REFRESHING and calls the listener, and the header
 * stays open until the caller calls onRefreshComplete. The header is hidden by a top padding equal
 * to minus its own height.
 */
package com.torririo.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with a pull-to-refresh header. The header is row 0, so data rows start at 1.
 */
public class MyListView extends ListView {
	/**
	 * The header moves a third of the finger's travel.
	 */
	private static final int RATIO = 3;
	private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
	private View headView, arrow, progress;
	private TextView tips, lastUpdated;
	private int headHeight, startY, state = DONE;
	private boolean recording;
	private OnRefreshListener refreshListener;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public MyListView(Context context) {
		this(context, null);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.head, null);
		arrow = headView.findViewById(R.id.head_arrowImageView);
		progress = headView.findViewById(R.id.head_progressBar);
		tips = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdated = (TextView) headView
				.findViewById(R.id.head_lastUpdatedTextView);
		// measure(0, 0) passes UNSPECIFIED for both dimensions, which gives the header's height
		// before any layout pass.
		headView.measure(0, 0);
		headHeight = headView.getMeasuredHeight();
		// Starts hidden: a padding of -headHeight moves the whole header above the top edge.
		setState(DONE, -headHeight);
		// The header is added as a row that cannot be selected.
		addHeaderView(headView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull is only tracked when it starts with the first row (the header) on screen.
			if (getFirstVisiblePosition() == 0) {
				recording = true;
				startY = y;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves act only while recording and not refreshing, and either below the start point
			// or already pulling, so dragging back up can shrink the header again.
			if (recording && state != REFRESHING
					&& (y > startY || state != DONE)) {
				// With headHeight 60, a 240 px drag gives 240 / 3 - 60 = 20 and RELEASE; a 90 px
				// drag gives -30 and PULL; moving above the start is clamped to -60.
				int pad = Math.max((y - startY) / RATIO - headHeight,
						-headHeight);
				setState(pad >= 0 ? RELEASE : PULL, pad);
			}
			break;
		case MotionEvent.ACTION_UP:
			recording = false;
			// Releasing in PULL snaps the header back out of view; REFRESHING and DONE are left
			// unchanged.
			if (state == RELEASE) {
				setState(REFRESHING, 0);
				if (refreshListener != null)
					refreshListener.onRefresh();
			} else if (state == PULL) {
				setState(DONE, -headHeight);
			}
			break;
		}
		// The event is always passed on, so the list keeps scrolling normally.
		return super.onTouchEvent(ev);
	}

	public void onRefreshComplete() {
		setState(DONE, -headHeight);
		lastUpdated.setText("最近更新:"
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}

	private void setState(int s, int padding) {
		state = s;
		headView.setPadding(0, padding, 0, 0);
		progress.setVisibility(s == REFRESHING ? View.VISIBLE : View.GONE);
		arrow.setVisibility(s == REFRESHING ? View.GONE : View.VISIBLE);
		tips.setText(s == REFRESHING ? "正在刷新..." : s == RELEASE ? "松开刷新"
				: "下拉刷新");
	}
}
