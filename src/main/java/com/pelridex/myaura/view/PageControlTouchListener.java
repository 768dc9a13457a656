/*
 * Turns a finger lift on a PageControl into a previous or next page request. The half of the
 * control that was touched decides the direction, measured across the width when orientation is 0
 * and across the height otherwise.
 */
package com.pelridex.myaura.view;

import android.view.MotionEvent;
import android.view.View;

final class PageControlTouchListener
  implements View.OnTouchListener
{
  final PageControl pageControl;

  PageControlTouchListener(PageControl paramPageControl)
  {
    this.pageControl = paramPageControl;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent motionEvent)
  {
    if (this.pageControl.pageListener != null)
    {
      switch (motionEvent.getAction())
      {
      // Action 1 is ACTION_UP; every other action ends in the default branch.
      case 1:
        if (this.pageControl.getOrientation() == 0)
        {
          if (motionEvent.getX() < this.pageControl.getWidth() / 2)
          {
            // The bounds checks drop requests that would go past the ends. With pageCount 5,
            // previous is only sent from pages 1 to 4, and next only from pages 0 to 3.
            if (this.pageControl.currentPage > 0)
              this.pageControl.pageListener.previous();
          }
          else if (this.pageControl.currentPage < -1 + this.pageControl.pageCount)
            this.pageControl.pageListener.next();
        }
        else if (motionEvent.getY() < this.pageControl.getHeight() / 2)
        {
          if (this.pageControl.currentPage > 0)
            this.pageControl.pageListener.previous();
        }
        else if (this.pageControl.currentPage < -1 + this.pageControl.pageCount)
          this.pageControl.pageListener.next();
        // ACTION_UP returns false. Any other action, or any event when there is no listener,
        // returns true.
        return false;
      default:
        break;
      }
    }
    return true;
  }
}
