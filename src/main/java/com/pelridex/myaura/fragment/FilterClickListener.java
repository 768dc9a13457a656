/*
 * Shows the timeline's filter popup centred over the fragment's root view. The popup's content was
 * built when the fragment's view was created.
 */
package com.pelridex.myaura.fragment;

import android.view.Gravity;
import android.view.View;

final class FilterClickListener implements View.OnClickListener {
    final TimelineFragment fragment;

    FilterClickListener(TimelineFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        fragment.popupWindow.showAtLocation(fragment.getView(), Gravity.CENTER, 0, 0);
    }
}
