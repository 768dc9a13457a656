package com.pelridex.myaura.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the child listener first pick, tracks swipe direction on move, and snaps to a page on
 * finger up.
 */
final class SwipeTouchListener implements View.OnTouchListener {

  SwipeView view;

  private SwipeTouchListener(SwipeView sv) {
    this.view = sv;
  }
  
  /**
   * The byte argument is ignored. It only selects this constructor.
   */
  SwipeTouchListener(SwipeView sv, byte b) {
    this(sv);
  }

  private boolean snapToPage() {

    boolean result = true;
    // if there is any swipe depends on the direction and current page
    int scrollX = view.getScrollX();
    // Integer division gives a whole page count, e.g. 1000 / 300 gives 3.
    float pageX = view.contentLayout.getMeasuredWidth() / view.pageWidth;
    // Fractional page position, e.g. scrollX 450 with pageWidth 300 gives 1.5.
    float pagePosition = scrollX / (float) view.pageWidth;

    float scrollToX = 0.0f;
    if (view.direction == 1) {
      // A forward swipe past the threshold moves one page on, unless it is already the last page.
      if (view.moveOffset > SwipeView.swipeThreshold) {
        // has swipe
        if (view.currentPage < pageX - 1) {
          // allow to slide right (next)
          scrollToX = (float) ((int) (pagePosition + 1) * view.pageWidth);
        } else {
          // reach the rightest one, ignore right
          scrollToX = view.currentPage * view.pageWidth;
        }
      } else {
        // On a short drag, it moves forward only when the position rounds to the last page.
        // Otherwise it returns to currentPage.
        if (Math.round(pagePosition) == pageX - 1) {
          scrollToX = (float) (Math.round(pagePosition) * view.pageWidth);
        } else {
          scrollToX = view.currentPage * view.pageWidth;
        }
      }
    } else {
      // A backward swipe past the threshold snaps to the page under the left edge, which is the
      // floor of pagePosition.
      if (view.moveOffset < -SwipeView.swipeThreshold) {
        // has swipe
        scrollToX = (int) pagePosition * view.pageWidth;
      } else {
        if (Math.round(pagePosition) == 0) {
          // reach the leftest one
          scrollToX = (float) ((int) pagePosition * view.pageWidth);
        } else {
          scrollToX = view.currentPage * view.pageWidth;
        }
      }
    }

    // Converts pixels back to a page index, e.g. 600 / 300 gives 2.
    int scrollPageX = (int) scrollToX / view.pageWidth;

    view.setCurrentPage(scrollPageX);

    // Set before scrolling. Until the next DOWN, a change of direction no longer resets downX.
    view.snapped = true;
    view.scrollToCurrentPage();
    view.notifyPageChanged();

    return result;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    boolean result;
    // forward event to inside views first, created for supporting ListView inside
    if (view.childTouchListener != null && (!view.childIntercepted || view.fakeDownSent)
        && view.childTouchListener.onTouch(v, event)) {
      // Even when the child handled the gesture, lifting the finger still snaps to a page.
      if (event.getAction() == MotionEvent.ACTION_UP) {
        // to snap scroll to destination if ListView is scrolled to the end
        snapToPage();
      }
      result = true;
    } else if (view.fakeDownSent) {
      view.fakeDownSent = false;
      result = false;
    } else {
      // check swipe action here
      switch (event.getAction()) {
        default:
          result = false;
          break;

        case MotionEvent.ACTION_DOWN: {
          view.downX = (int) event.getX();
          view.downY = (int) event.getY();

          view.snapped = false;
          result = false;
          break;
        }

        case MotionEvent.ACTION_MOVE: { // moving on screen
          // try to detect the initial direction
          int moveOffsetX = view.downX - (int) event.getX();
          int newDirection = -1;
          // Direction 1 means the offset is growing. Left of the down point it must grow by at
          // least 4 px. Right of it, it stays 1 unless it shrinks by more than 4 px.
          if (moveOffsetX < 0) {
            if (view.moveOffset + 4 <= moveOffsetX) {
              newDirection = 1;
            } else {
              newDirection = -1;
            }
          } else {
            if (view.moveOffset - 4 <= moveOffsetX) {
              newDirection = 1;
            } else {
              newDirection = -1;
            }
          }
          // maybe swipe direction changed
          if (newDirection != view.direction && !view.snapped) {

            // On a reversal the gesture restarts at the finger, so moveOffset becomes 0.
            view.downX = (int) event.getX();
            view.moveOffset = view.downX - (int) event.getX();
          } else {
            view.moveOffset = moveOffsetX;
          }

          view.direction = newDirection;

          if (view.childIntercepted) {
            // intercept method of inside views is called,
            // here we stopped the moving event
            view.fakeDownSent = true;

            // A synthetic DOWN at the original point, with the same down time. fakeDownSent marks
            // it so the next pass drops the flag.
            view.dispatchTouchEvent(MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_DOWN, view.downX, view.downY, event.getPressure(),
                event.getSize(), event.getMetaState(), event.getXPrecision(), event.getYPrecision(), event.getDeviceId(), event.getEdgeFlags()));

            view.onSwipeStarted();

            result = true;
          } else {
            result = false;
          }
          break;
        }

        case MotionEvent.ACTION_UP: {

          // to snap scroll to destination
          result = snapToPage();
          break;

        }

      }
    }
    return result;
  }

}
