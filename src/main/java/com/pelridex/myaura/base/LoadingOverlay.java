/*
 * Progress spinner overlay that is inflated from a layout and attached as soon as it is
 * constructed. show and hide, and their aliases, only toggle the spinner's visibility while the
 * overlay stays attached. dismiss detaches the overlay from the parent view group.
 */
package com.pelridex.myaura.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelridex.myaura.R;

import org.holoeverywhere.widget.ProgressBar;

/**
 * Progress overlay added to the given view group, or to the activity's
 * window when no view group is given.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class LoadingOverlay {
	
	public LoadingOverlay(Context context) {
		this(context, null);
	}

	public LoadingOverlay(Context context, byte flag) {
		this(context, null);
	}
	
	public LoadingOverlay(Context context, ViewGroup parent) {
		this.context = context;
		this.parent = parent;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup container = parent;
		if(container == null) {
			// Without a parent, the context must be an Activity, since it is cast to reach the
			// window's decor view; any other context throws ClassCastException.
			container = (ViewGroup) ((Activity)this.context).getWindow().getDecorView();
		}
		// The overlay is inflated without a root and added at once, so it is on screen from
		// construction onward; only progressBar visibility changes afterwards.
		overlay = (FrameLayout)inflater.inflate(R.layout.layout_progress_overlay, null);
		progressBar = (ProgressBar) overlay.findViewById(R.id.progressOverlay);
		container.addView(overlay);
	}
	
	public final void dismiss() {
		if(overlay != null) {
			if(parent != null) {
				parent.removeView(overlay);
			}
		}
	}
	
	public final void show() {
		progressBar.setVisibility(View.VISIBLE);
	}
	
	public final void hide() {
		progressBar.setVisibility(View.GONE);
	}

	public final void showLoading() { show(); }

	public final void hideLoading() { hide(); }

	public final void hideSpinner() {
		progressBar.setVisibility(View.GONE);
	}
	
	private FrameLayout overlay;
	private Context context;
	private LayoutInflater inflater;
	private ProgressBar progressBar;
	private ViewGroup parent;
	
}
