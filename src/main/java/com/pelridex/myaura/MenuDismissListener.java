/*
 * Dismiss callback of PoiFragment's moreMenu popup. Each time the popup closes, it sets the popup
 * back to not focusable.
 */
package com.pelridex.myaura;

import android.widget.PopupWindow;

/** Drops the focus the menu popup took, so the list handles keys again. */
final class MenuDismissListener implements PopupWindow.OnDismissListener {
  final PoiFragment fragment;

  MenuDismissListener(PoiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss() {
    fragment.moreMenu.setFocusable(false);
  }
}
