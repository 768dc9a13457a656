/*
 * Stacks a hidden header, the subclass's view and a footer, and turns a downward drag on that view
 * into a scroll of the whole layout. onInterceptTouchEvent decides when a drag starts.
 * onTouchEvent moves the content and flips state between PULL_TO_REFRESH and RELEASE_TO_REFRESH.
 * On release the view either enters REFRESHING and calls goNext, or springs back. While
 * REFRESHING, all touches pass to the children until stopRefresh scrolls the header away, and
 * smoothScrollTo keeps at most one animation running.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Column of a header, a scrollable view and a "load more" footer. Pulling the view down past the
 * header's height and letting go asks the listener to refresh (goNext); tapping the footer asks
 * it for more (goPrevious). The caller ends each with stopRefresh or stopLoadMore.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The end of the view that a pull starts from. */
	public enum Mode {
		PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH
	}

	/**
	 * Finger travel is divided by this, so a 300 px pull moves the content 150 px.
	 */
	private static final float FRICTION = 2.0f;
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	private final T refreshableView;
	private final PullToRefreshRotateLoadingLayout header;
	public final XListViewFooter footerView;
	private final Handler handler = new Handler();
	private final int touchSlop;
	private int headerHeight;
	private int state = PULL_TO_REFRESH;
	private PagerNavigator listener;
	private SmoothScrollRunnable scrollTask;
	private float initialY;
	private float lastY;
	private boolean beingDragged;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new PullToRefreshRotateLoadingLayout(context, Mode.PULL_DOWN_TO_REFRESH);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(View.NO_ID);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		footerView = new XListViewFooter(context);
		footerView.setOnClickListener(new FooterClickListener(this));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The header sits above the top edge until a pull scrolls it in.
		header.measure(0, 0);
		// A spec of 0 is unspecified, so measure gives the header's natural height before any
		// layout pass.
		headerHeight = header.getMeasuredHeight();
		setPadding(0, -headerHeight, 0, 0);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the view shows its first row at the top, so a pull down may begin. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(PagerNavigator listener) {
		this.listener = listener;
	}

	final void scrollHeaderTo(int y) {
		scrollTo(0, y);
	}

	private void smoothScrollTo(int y) {
		// Stops the running animation first so two tasks never scroll against each other; no task
		// is posted when the view is already at y.
		if (scrollTask != null) {
			scrollTask.stop();
		}
		if (getScrollY() != y) {
			scrollTask = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(scrollTask);
		}
	}

	/** Shows the header as refreshing, without calling the listener. */
	public final void startRefresh() {
		state = REFRESHING;
		// A scroll of minus headerHeight exactly uncovers the header and holds it there while
		// refreshing.
		smoothScrollTo(-headerHeight);
	}

	public final void stopRefresh() {
		if (state != PULL_TO_REFRESH) {
			state = PULL_TO_REFRESH;
			header.rotateDown();
			smoothScrollTo(0);
		}
	}

	public final void stopLoadMore() {
		footerView.stopLoading();
	}

	final void loadMore() {
		if (listener != null) {
			footerView.showLoading();
			listener.goPrevious();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, children get every event and no new pull can start.
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = event.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// lastY moves only on down and when a drag starts, so dy is the total travel from the
			// down point, and slow moves still add up past the slop.
			float dy = event.getY() - lastY;
			if (!beingDragged && dy > touchSlop && isReadyForPull()) {
				lastY = event.getY();
				beingDragged = true;
			}
			break;
		default:
			beingDragged = false;
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!beingDragged || state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			lastY = event.getY();
			// The offset counts from the down point and is clamped so only downward travel
			// scrolls: down at 100 and finger at 400 give -300 / 2 = -150, and with a 120 px
			// header the state turns RELEASE_TO_REFRESH.
			int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
			scrollHeaderTo(scroll);
			if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
				state = RELEASE_TO_REFRESH;
				header.rotateUp();
			} else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
				state = PULL_TO_REFRESH;
				header.rotateDown();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			// Cancel is treated like up, so a cancelled gesture past the threshold also refreshes;
			// without a listener the header just springs back.
			if (state == RELEASE_TO_REFRESH && listener != null) {
				startRefresh();
				listener.goNext();
			} else {
				state = PULL_TO_REFRESH;
				smoothScrollTo(0);
			}
			return true;
		default:
			return true;
		}
	}
}
