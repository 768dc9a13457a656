/*
 * Clears the timeline's popupShowing flag each time the filter popup is dismissed.
 */
package com.pelridex.myaura.fragment;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TimelineFragment fragment;

    PopupDismissListener(TimelineFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onDismiss() {
        fragment.popupShowing = false;
    }
}
