/*
 * One-shot layout listener that records the header content's height on the XListView once layout
 * has run.
 */
package com.pelridex.myaura.view;

import android.view.ViewTreeObserver;

final class HeaderHeightListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final XListView listView;

  HeaderHeightListener(XListView xListView)
  {
    this.listView = xListView;
  }

  public final void onGlobalLayout()
  {
    this.listView.headerHeight = this.listView.headerContent.getHeight();
    // Removing itself keeps later layouts from rewriting headerHeight.
    this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
