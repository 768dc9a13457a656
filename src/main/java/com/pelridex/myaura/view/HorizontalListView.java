package com.pelridex.myaura.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Adapter view that lays its items out in a row and scrolls them sideways. Only the items on
 * screen exist as children; child 0 shows adapter item firstAdapterIndex. Scrolling moves
 * nextScrollX and asks for a layout, which brings the children to that offset.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	/** Reports how the list is scrolling. */
	public interface OnScrollStateChangedListener {
		enum ScrollState {
			SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
		}
	}

	ListAdapter adapter;
	int firstAdapterIndex;
	private int lastAdapterIndex = -1;
	private int currentX;
	int nextScrollX;
	private int maxX = Integer.MAX_VALUE;
	/** Left edge of child 0. */
	private int displayOffset;
	private boolean dataChanged;
	boolean touchBlocked;
	View.OnClickListener clickListener;
	GestureDetector gestureDetector;
	private final Scroller scroller;
	private final Queue<View> recycled = new LinkedList<View>();
	private final HorizontalListViewObserver observer = new HorizontalListViewObserver(this);
	private OnScrollStateChangedListener.ScrollState scrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
	private View pressedChild;
	private final EdgeEffect leftEdge;
	private final EdgeEffect rightEdge;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this, (byte) 0));
		leftEdge = new EdgeEffect(context);
		rightEdge = new EdgeEffect(context);
		setOnTouchListener(new TouchForwarder(this));
		setWillNotDraw(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		reset();
	}

	/** Items have no selection here; a tap reports through the item click listener. */
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	/** Drops all children and goes back to the first item. */
	final void reset() {
		firstAdapterIndex = 0;
		lastAdapterIndex = -1;
		currentX = 0;
		nextScrollX = 0;
		displayOffset = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		recycled.clear();
		removeAllViewsInLayout();
		requestLayout();
	}

	final void markDataChanged() {
		dataChanged = true;
	}

	final void setCurrentScrollState(OnScrollStateChangedListener.ScrollState state) {
		scrollState = state;
	}

	final void disallowParentIntercept(boolean disallow) {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(disallow);
		}
	}

	/** Index of the child under (x, y), or -1. */
	final int getChildIndex(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				return i;
			}
		}
		return -1;
	}

	final boolean handleDown(MotionEvent e) {
		// A touch that stops a fling only stops it; it does not press or click an item.
		touchBlocked = !scroller.isFinished();
		scroller.forceFinished(true);
		setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		clearPressedState();
		if (!touchBlocked) {
			int index = getChildIndex((int) e.getX(), (int) e.getY());
			if (index >= 0) {
				pressedChild = getChildAt(index);
				pressedChild.setPressed(true);
				refreshDrawableState();
			}
		}
		return true;
	}

	final boolean handleFling(float velocityX) {
		scroller.fling(nextScrollX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
		requestLayout();
		return true;
	}

	final void clearPressedState() {
		if (pressedChild != null) {
			pressedChild.setPressed(false);
			refreshDrawableState();
			pressedChild = null;
		}
	}

	/** Glows at an end when a drag of dx pushes past it. */
	final void pullEdge(int dx) {
		if (nextScrollX < 0) {
			leftEdge.onPull((float) -dx / getWidth());
			invalidate();
		} else if (nextScrollX > maxX) {
			rightEdge.onPull((float) dx / getWidth());
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (scroller.isFinished()) {
				setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
			}
			disallowParentIntercept(false);
			clearPressedState();
			leftEdge.onRelease();
			rightEdge.onRelease();
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// Rebuilds the children from the first item but keeps the scroll position.
			int oldX = currentX;
			reset();
			nextScrollX = oldX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			nextScrollX = scroller.getCurrX();
		}
		if (nextScrollX < 0) {
			nextScrollX = 0;
			scroller.forceFinished(true);
		} else if (nextScrollX > maxX) {
			nextScrollX = maxX;
			scroller.forceFinished(true);
		}

		int dx = currentX - nextScrollX;
		removeHiddenChildren(dx);
		fillRight(dx);
		fillLeft(dx);
		positionChildren(dx);
		currentX = nextScrollX;

		if (!scroller.isFinished()) {
			post(new LayoutRunnable(this));
		} else if (scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
			setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		}
	}

	private void removeHiddenChildren(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			recycled.offer(child);
			removeViewInLayout(child);
			firstAdapterIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycled.offer(child);
			removeViewInLayout(child);
			lastAdapterIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillRight(int dx) {
		View last = getChildAt(getChildCount() - 1);
		int edge = last != null ? last.getRight() : displayOffset;
		while (edge + dx < getWidth() && lastAdapterIndex + 1 < adapter.getCount()) {
			lastAdapterIndex++;
			View child = addChild(lastAdapterIndex, -1);
			edge += child.getMeasuredWidth();
			if (lastAdapterIndex == adapter.getCount() - 1) {
				// The last item is in: the row cannot scroll past its right edge.
				maxX = Math.max(currentX + edge - getWidth(), 0);
			}
		}
	}

	private void fillLeft(int dx) {
		View first = getChildAt(0);
		int edge = first != null ? first.getLeft() : 0;
		while (edge + dx > 0 && firstAdapterIndex > 0) {
			firstAdapterIndex--;
			View child = addChild(firstAdapterIndex, 0);
			edge -= child.getMeasuredWidth();
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private View addChild(int adapterIndex, int viewIndex) {
		View child = adapter.getView(adapterIndex, recycled.poll(), this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewIndex, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		return child;
	}

	private void positionChildren(int dx) {
		displayOffset += dx;
		int left = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!leftEdge.isFinished()) {
			int save = canvas.save();
			canvas.rotate(270);
			canvas.translate(-getHeight(), 0);
			leftEdge.setSize(getHeight(), getWidth());
			if (leftEdge.draw(canvas)) {
				invalidate();
			}
			canvas.restoreToCount(save);
		}
		if (!rightEdge.isFinished()) {
			int save = canvas.save();
			canvas.rotate(90);
			canvas.translate(0, -getWidth());
			rightEdge.setSize(getHeight(), getWidth());
			if (rightEdge.draw(canvas)) {
				invalidate();
			}
			canvas.restoreToCount(save);
		}
	}
}
