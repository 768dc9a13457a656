/*
 * Routes GestureDetector callbacks to a HorizontalListView, reading and writing the view's fields
 * directly. Down and fling go to the view's own handlers. Scroll adds the distance to nextScrollX,
 * marks the touch-scroll state and requests layout. Long press and confirmed single tap map the
 * touched child to an adapter position and notify the item listeners. While touchBlocked is set,
 * the item callbacks and the view click listener are skipped, but pressed state is still cleared.
 */
package com.pelridex.myaura.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final HorizontalListView listView;

  private HorizontalListGestureListener(HorizontalListView paramHorizontalListView)
  {
    this.listView = paramHorizontalListView;
  }

  /**
   * The byte argument is ignored; this constructor only gives package code a way to reach the
   * private one.
   */
  HorizontalListGestureListener(HorizontalListView paramHorizontalListView, byte paramByte)
  {
    this(paramHorizontalListView);
  }

  @Override
  public final boolean onDown(MotionEvent motionEvent)
  {
    return this.listView.handleDown(motionEvent);
  }

  @Override
  public final boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float paramFloat1, float paramFloat2)
  {
    // Only the horizontal velocity is forwarded. Both events and the vertical velocity are
    // dropped.
    return this.listView.handleFling(paramFloat1);
  }

  @Override
  public final void onLongPress(MotionEvent motionEvent)
  {
    this.listView.clearPressedState();
    // A negative index is treated as no child under the touch point.
    int i = this.listView.getChildIndex((int)motionEvent.getX(), (int)motionEvent.getY());
    if ((i >= 0) && (!this.listView.touchBlocked))
    {
      View localView = this.listView.getChildAt(i);
      AdapterView.OnItemLongClickListener onItemLongClickListener = this.listView.getOnItemLongClickListener();
      if (onItemLongClickListener != null)
      {
        // The child index plus firstAdapterIndex gives the adapter position. For example, child 2
        // with firstAdapterIndex 10 is item 12, and its id is looked up by that position.
        int j = i + this.listView.firstAdapterIndex;
        // Haptic feedback 0 is the long-press constant, and it is played only when the listener
        // reports that it consumed the press.
        if (onItemLongClickListener.onItemLongClick(this.listView, localView, j, this.listView.adapter.getItemId(j)))
          this.listView.performHapticFeedback(0);
      }
    }
  }

  @Override
  public final boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float paramFloat1, float paramFloat2)
  {
    this.listView.disallowParentIntercept(true);
    this.listView.setCurrentScrollState(HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
    this.listView.clearPressedState();
    HorizontalListView localHorizontalListView = this.listView;
    // nextScrollX adds the truncated distance, while pullEdge receives the rounded one. A
    // distance of 2.6 adds 2 here but passes 3.
    localHorizontalListView.nextScrollX = ((int)paramFloat1 + localHorizontalListView.nextScrollX);
    int i = Math.round(paramFloat1);
    this.listView.pullEdge(i);
    // distanceX is the previous x minus the current x, so dragging the finger left makes
    // nextScrollX larger. The layout request comes after the field is updated.
    this.listView.requestLayout();
    return true;
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent motionEvent)
  {
    this.listView.clearPressedState();
    AdapterView.OnItemClickListener onItemClickListener = this.listView.getOnItemClickListener();
    int i = this.listView.getChildIndex((int)motionEvent.getX(), (int)motionEvent.getY());
    // Returns true only when an item listener handles a tap on a child.
    if ((i >= 0) && (!this.listView.touchBlocked))
    {
      View localView = this.listView.getChildAt(i);
      int j = i + this.listView.firstAdapterIndex;
      if (onItemClickListener != null)
      {
        onItemClickListener.onItemClick(this.listView, localView, j, this.listView.adapter.getItemId(j));
        return true;
      }
    }
    // A tap outside any child, or on a child with no item listener, reaches the view's own click
    // listener instead. Either way the method returns false.
    if ((this.listView.clickListener != null) && (!this.listView.touchBlocked))
      this.listView.clickListener.onClick(this.listView);
    return false;
  }
}
