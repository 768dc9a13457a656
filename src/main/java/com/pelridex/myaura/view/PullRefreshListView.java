/*
 * Adds a pull-down header to a ListView, inflated and measured once, then hidden above the rows by
 * negative top padding. While refreshEnabled is true, a drag that starts with the list at its top
 * moves the header down by a third of the finger travel and steps an integer state, and
 * updateHeaderState redraws arrow, progress bar, texts and padding for the new state. onScroll
 * keeps the first visible position that onTouchEvent uses to decide whether a drag may begin.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridex.myaura.R;

public class PullRefreshListView extends ListView implements
		AbsListView.OnScrollListener {
	private boolean refreshEnabled;
	private RotateAnimation flipUpAnim;
	private RotateAnimation flipDownAnim;
	private LinearLayout headerView;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView tipText;
	private TextView timeText;
	private int headerWidth;
	private int headerHeight;
	private int firstVisibleItem;
	private boolean dragging;
	private LayoutInflater inflater;
	private int startY;
	private FlaggedMarker refreshListener;
	
	private boolean flipped;
	/**
	 * 3 header hidden, 1 pulled short of the header height, 0 pulled at least that far, 2 header
	 * fully open with the progress bar.
	 */
	private int state;
	
	public PullRefreshListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);

		setCacheColorHint(context.getResources().getColor(
				android.R.color.transparent));
		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater.inflate(
				R.layout.list_head, null);

		arrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		tipText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		timeText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);

		// The header is not laid out yet, so it is measured here to get the height used for hiding
		// and for the pull threshold.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A top padding of minus the full height pushes every pixel of the header above the first
		// row.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// Added as a non-selectable header, so it is list position 0 and firstVisibleItem is 0
		// only when the list is scrolled to its top.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// Turns the arrow half a turn about its centre; fillAfter keeps it turned until
		// flipDownAnim or clearAnimation resets it.
		flipUpAnim = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnim.setInterpolator(new LinearInterpolator());
		flipUpAnim.setDuration(250);
		flipUpAnim.setFillAfter(true);
		flipDownAnim = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnim.setInterpolator(new LinearInterpolator());
		flipDownAnim.setDuration(200);
		flipDownAnim.setFillAfter(true);

		state = 3;
		refreshEnabled = false;
	}

	private void updateHeaderState() {
		switch (state) {
		case 0:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnim);

			tipText.setText(R.string.refreshtext1);

			break;
		case 1:
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			// flipped is set only on the step from 1 to 0, so the arrow turns back only after it
			// was turned up.
			if (flipped) {
				flipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnim);
				tipText.setText(R.string.refreshtext);
			} else {
				tipText.setText(R.string.refreshtext);
			}

			break;

		case 2:
			// Zero padding shows the whole header for as long as state 2 lasts.
			headerView.setPadding(0, 0, 0, 0);

			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText(R.string.refreshtext3);
			timeText.setVisibility(View.VISIBLE);

			break;

		case 3:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);

			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			// Restores the arrow image ahead of the next pull.
			arrowImage.setImageResource(R.drawable.page_independent_view_down_arrow);
			tipText.setText(R.string.refreshtext);
			timeText.setVisibility(View.VISIBLE);

			break;
		}
	}

	public void onScroll(AbsListView absListView,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView absListView,
			int paramInt) {
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A drag may only begin at the top; startY marks zero travel.
				if (firstVisibleItem == 0 && !dragging) {
					dragging = true;
					startY = (int) event.getY();
				}

				break;
			case MotionEvent.ACTION_UP:
				// Releasing in state 1 hides the header again, releasing in state 0 opens it in
				// state 2, and releasing in state 2 leaves it open.
				if (state != 2 && state != 4) {
					if (state == 1) {
						state = 3;
						updateHeaderState();
					}

					if (state == 0) {
						state = 2;
						updateHeaderState();
						if (refreshListener != null) {
							FlaggedMarker listener = refreshListener;
						}
					}
				}

				dragging = false;
				flipped = false;

				break;
			case MotionEvent.ACTION_MOVE:
				int tempHeight = (int) event.getY();

				// If the press came while scrolled down, the drag begins at the first move seen at
				// the top, with travel counted from there.
				if (!dragging) {
					if (firstVisibleItem == 0) {
						dragging = true;
						startY = tempHeight;
					}
				}

				// While the header is open, moves go straight to the list.
				if (state == 2) {
					return super.onTouchEvent(event);
				}

				// The checks run in sequence, so one move can change state and set padding for the
				// new state. With headerHeight 60 and integer division, 90 px of travel gives
				// state 1 and padding -30, 180 px reaches state 0 with padding 0, and 240 px gives
				// padding 20.
				if (dragging && state != 4) {
					if (state == 0) {
						// Keeps the list pinned at its top while the header is being pulled.
						setSelection(0);

						if ((tempHeight - startY) / 3 < headerHeight
								&& tempHeight - startY > 0) {
							state = 1;
							updateHeaderState();
						} else if (tempHeight - startY <= 0) {
							state = 3;
							updateHeaderState();
						}
					}

					if (state == 1) {
						setSelection(0);

						if ((tempHeight - startY) / 3 >= headerHeight) {
							state = 0;
							flipped = true;
							updateHeaderState();
						} else if (tempHeight - startY <= 0) {
							state = 3;
							updateHeaderState();
						}
					}

					if (state == 3 && tempHeight - startY > 0) {
						state = 1;
						updateHeaderState();
					}

					if (state == 1) {
						headerView.setPadding(0, -1 * headerHeight
								+ (tempHeight - startY) / 3, 0, 0);
					}

					if (state == 0) {
						headerView.setPadding(0, (tempHeight - startY) / 3
								- headerHeight, 0, 0);
					}
				}

				break;
			}
		}

		// Every event still reaches ListView, so normal scrolling keeps working under the header
		// logic.
		return super.onTouchEvent(event);
	}

	/**
	 * Measures a view with no parent limits, so its measured size is the size its content asks
	 * for.
	 */
	private void measureView(View childView) {
		ViewGroup.LayoutParams layoutParams = childView
				.getLayoutParams();

		if (layoutParams == null) {
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
			layoutParams = new ViewGroup.LayoutParams(-1, -2);
		}

		int temp = ViewGroup.getChildMeasureSpec(0, 0,
				layoutParams.width);

		int height = layoutParams.height;
		int heightSpec = 0;
		// A fixed height is measured exactly; otherwise UNSPECIFIED lets a wrap_content header
		// report its natural height.
		if (height > 0) {
			heightSpec = View.MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		} else {
			heightSpec = View.MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}

		childView.measure(temp, heightSpec);
	}
}
