/*
 * Wraps the inflated footer layout in this LinearLayout and switches it between a hint and a
 * loading state. hide and show only toggle the inner content, so the row stays attached to the
 * list and XListView can add it just once.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridex.myaura.R;

/**
 * "Load more" row at the end of a list. showLoading swaps the hint for a spinner, stopLoading
 * swaps it back; hide and show fold the whole content away.
 */
public class XListViewFooter extends LinearLayout {
	private View content;
	private View progressBar;
	private TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		init(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		content = layout.findViewById(R.id.xlistview_footer_content);
		progressBar = layout.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) layout.findViewById(R.id.xlistview_footer_hint_textview);
		// Starts in the idle state: spinner gone, normal hint.
		stopLoading();
	}

	public final void showLoading() {
		// Leaves the content's visibility alone, so a load on a hidden footer stays unseen.
		progressBar.setVisibility(View.VISIBLE);
		hintView.setText(R.string.xlistview_footer_hint_loading);
	}

	public final void stopLoading() {
		progressBar.setVisibility(View.GONE);
		hintView.setText(R.string.xlistview_footer_hint_normal);
	}

	final void hide() {
		content.setVisibility(View.GONE);
	}

	final void show() {
		content.setVisibility(View.VISIBLE);
	}
}
