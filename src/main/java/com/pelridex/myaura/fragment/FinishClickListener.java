/*
 * Finishes the hosting activity when the timeline's back button is tapped.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final TimelineFragment fragment;

    FinishClickListener(TimelineFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
