// Stand-in for the SlidingMenu library: a FrameLayout that shows either its content or its menu (behind) view; no sliding, swipe, shadow or fade.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	public interface OnOpenListener {
		void onOpen();
	}

	private final FrameLayout content;
	private final FrameLayout behind;
	private OnOpenListener openListener;

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		behind = new FrameLayout(context);
		behind.setVisibility(GONE);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view);
	}

	/** The width of the screen left beside the open menu: the menu takes the rest. */
	public void setBehindOffset(int offset) {
		((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
		behind.requestLayout();
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public boolean isMenuShowing() {
		return behind.getVisibility() == VISIBLE;
	}

	public void showContent() {
		behind.setVisibility(GONE);
		content.setVisibility(VISIBLE);
	}

	private void showMenu() {
		behind.setVisibility(VISIBLE);
		content.setVisibility(GONE);
		if (openListener != null) {
			openListener.onOpen();
		}
	}

	/** Switches between menu and content; nothing is animated. */
	public void toggle(boolean animate) {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	// This stand-in has no drag gesture, shadow or fade, so these settings change nothing.

	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setFadeDegree(float degree) {
	}
}
