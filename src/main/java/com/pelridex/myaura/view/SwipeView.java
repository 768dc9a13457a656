/*
 * Tracks a page width equal to the view's width and scrolls to currentPage times that width.
 * Touches go to the SwipeTouchListener set on this view, while onSwipeStarted and
 * notifyPageChanged withhold and then return the parent's right to intercept them.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Horizontal pager over the pages laid out in its one child, each as wide as the view. A drag
 * snaps to the next or previous page once it passes swipeThreshold.
 */
public class SwipeView extends HorizontalScrollView {
	static int swipeThreshold;

	View contentLayout;
	View.OnTouchListener childTouchListener;
	boolean childIntercepted;
	boolean fakeDownSent;
	boolean snapped;
	int downX;
	int downY;
	int moveOffset;
	int direction;
	int currentPage;
	int pageWidth;

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The field is static, so every SwipeView shares the value the last constructed one
		// computed: 20 dp, which is 40 px at density 2.
		swipeThreshold = (int) (20 * getResources().getDisplayMetrics().density);
		setHorizontalScrollBarEnabled(false);
		setOnTouchListener(new SwipeTouchListener(this, (byte) 0));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentLayout = getChildAt(0);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		pageWidth = w;
	}

	final void setCurrentPage(int page) {
		currentPage = page;
	}

	final void scrollToCurrentPage() {
		// Page 2 at a width of 480 px scrolls to x 960.
		smoothScrollTo(currentPage * pageWidth, 0);
	}

	/** A swipe has begun: the parent may not take the gesture away. */
	final void onSwipeStarted() {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	/** The swipe has landed on a page: the parent may take gestures again. */
	final void notifyPageChanged() {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
	}
}
