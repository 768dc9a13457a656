/*
 * Extends ListView with a header that grows as the user pulls down from the top, and a footer for
 * further pages. onTouchEvent sizes the header from finger travel and, on a release past
 * headerHeight, calls onRefresh. Coming to rest on the last row calls retryLoad, which calls
 * onLoadMore. The refreshing and loading flags block a second request until stopRefresh or
 * stopLoadMore clears them, and every touch still reaches ListView.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelridex.myaura.R;

/**
 * ListView with a pull-down refresh header and a "load more" footer. The footer asks the listener
 * for the next page when the list comes to rest at its end or when it is tapped; the caller ends
 * each load with stopRefresh or stopLoadMore and turns paging off with setPullLoadEnable(false).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/** A pull of 1.8 px moves the header by 1 px. */
	private static final float PULL_RATIO = 1.8f;

	private XListViewHeader header;
	View headerContent;
	int headerHeight;
	private TextView headerTime;
	private XListViewFooter footer;
	View retryButton;
	private boolean footerAdded;

	private RefreshListener refreshListener;
	private AbsListView.OnScrollListener scrollListener;
	private boolean refreshEnabled = true;
	private boolean refreshing;
	private boolean loadMoreEnabled;
	private boolean loading;
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Registered on super, because the override below only stores the caller's listener; this
		// view forwards both callbacks to it.
		super.setOnScrollListener(this);
		header = new XListViewHeader(context);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);
		footer = new XListViewFooter(context);
		footer.hide();
		retryButton = footer;
		retryButton.setOnClickListener(new RetryClickListener(this));
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the first adapter, so older platforms accept it.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	public final void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public final void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
		// Only the content is hidden; the header view stays in the list.
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public final void setPullLoadEnable(boolean enable) {
		loadMoreEnabled = enable;
		if (enable) {
			footer.show();
		} else {
			footer.hide();
		}
	}

	public final void setLoadMoreEnabled(boolean enable) {
		setPullLoadEnable(enable);
	}

	public final void setRefreshEnabled(boolean enable) {
		setPullRefreshEnable(enable);
	}

	public final boolean isLoadMoreEnabled() {
		return loadMoreEnabled;
	}

	/** Marks a load as running, so reaching the end asks for no other page until it stops. */
	public final void setLoading(boolean loading) {
		this.loading = loading;
	}

	public final void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/** Shows the refreshing header without calling the listener; the caller runs the load. */
	public final void startRefresh() {
		if (!refreshEnabled) {
			return;
		}
		// If no header height has been stored yet, it is measured here with unspecified specs.
		if (headerHeight == 0) {
			headerContent.measure(0, 0);
			headerHeight = headerContent.getMeasuredHeight();
		}
		refreshing = true;
		header.setReadyToRelease(false);
		header.setState(XListViewHeader.STATE_REFRESHING);
		header.setVisibleHeight(headerHeight);
		// Scrolls to row 0 so the opened header is in view.
		setSelection(0);
	}

	public final void stopRefresh() {
		// Clears loading as well, so a refresh also frees the next load-more request.
		loading = false;
		if (refreshing) {
			refreshing = false;
			header.setState(XListViewHeader.STATE_NORMAL);
			header.setVisibleHeight(0);
		}
	}

	public final void stopLoadMore() {
		loading = false;
		footer.stopLoading();
		retryButton.setEnabled(true);
	}

	void retryLoad() {
		// Loads only when paging is on, no load is running and a listener exists; otherwise the
		// footer is just made tappable again.
		if (loadMoreEnabled && !loading && refreshListener != null) {
			loading = true;
			footer.showLoading();
			refreshListener.onLoadMore();
		} else {
			retryButton.setEnabled(true);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// -1 means no reference point yet, so a move without a recorded down starts with a
			// delta of 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// A pull up acts only while the header is open, so it can shrink the header; with the
			// header closed, upward moves just scroll the list.
			if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || deltaY > 0)) {
				// An 18 px pull grows the header by 10 px; the state reads READY once the height
				// passes headerHeight.
				int height = header.getVisibleHeight() + (int) (deltaY / PULL_RATIO);
				header.setVisibleHeight(height);
				header.setState(height > headerHeight ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
				setSelection(0);
			}
			break;
		default:
			// Up, cancel and any other action end the gesture and decide whether the header
			// refreshes or closes.
			lastY = -1;
			if (refreshEnabled && !refreshing && header.getVisibleHeight() > 0) {
				// Without a listener the header closes even when pulled past its height.
				if (header.getVisibleHeight() > headerHeight && refreshListener != null) {
					// Released past the header's own height: refresh.
					refreshing = true;
					header.setReadyToRelease(true);
					header.setState(XListViewHeader.STATE_REFRESHING);
					header.setVisibleHeight(headerHeight);
					refreshListener.onRefresh();
				} else {
					header.setState(XListViewHeader.STATE_NORMAL);
					header.setVisibleHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Coming to rest with the footer row in sight asks for the next page.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			// getCount includes the header and footer rows: with 20 items it is 22, so position
			// 21, the footer, must be the last one visible.
			retryLoad();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
