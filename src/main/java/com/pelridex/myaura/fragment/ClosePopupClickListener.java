/*
 * Closes the timeline's filter popup without writing the toggled networks to the profile.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class ClosePopupClickListener implements View.OnClickListener {
    final TimelineFragment fragment;

    ClosePopupClickListener(TimelineFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismissPopup();
    }
}
