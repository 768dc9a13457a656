/*
 * Touch interceptor for ItemPopupMenu's popup window that closes the menu when a touch lands
 * outside it.
 */
package com.pelridex.myaura.view;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener
  implements View.OnTouchListener
{
  final ItemPopupMenu menu;

  DismissTouchListener(ItemPopupMenu itemPopupMenu)
  {
    this.menu = itemPopupMenu;
  }

  public final boolean onTouch(View paramView, MotionEvent motionEvent)
  {
    // Action 4 is MotionEvent.ACTION_OUTSIDE; other events return false, so the popup handles them
    // normally.
    if (motionEvent.getAction() == 4)
    {
      this.menu.popupWindow.dismiss();
      return true;
    }
    return false;
  }
}
