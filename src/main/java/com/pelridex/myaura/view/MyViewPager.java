/*
 * Lets touch interception be vetoed: while a guard view's Boolean tag is false, it records the
 * press and latest x positions, and with blockPrevSwipe set it declines to intercept presses and
 * right-moving releases so those touches stay with its children; in every other case ViewPager
 * decides.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyViewPager extends ViewPager {

	private float downX;
	private float lastX;
	private boolean touchDown;
	private boolean blockPrevSwipe;

	// While set and its tag is false, swipe interception is checked here
	private View guardView;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The tag must be a Boolean: a null tag fails unboxing and any other type fails the cast.
		if (guardView != null && !(Boolean)guardView.getTag()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				touchDown = true;
				if (blockPrevSwipe) {
					return false;
				}

				break;
			case MotionEvent.ACTION_MOVE:
				lastX = event.getX();

				break;
			case MotionEvent.ACTION_UP:
				lastX = event.getX();

				// A positive difference means the finger lifted to the right of where it pressed,
				// e.g. down at 100 and up at 160 gives 60.
				if (lastX - downX > 0 && blockPrevSwipe) {
					return false;
				}

				break;
			}

			return super.onInterceptTouchEvent(event);
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (guardView == null) {
			return super.onTouchEvent(event);
		}

		return super.onTouchEvent(event);
	}

	
}
