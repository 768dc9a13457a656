/*
 * Stop-button handler that switches from the radar to the results, scrolling to the top and using
 * the slide animation.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class ShowResultsClickListener implements View.OnClickListener {

    private final YuanfenListFragment fragment;

    ShowResultsClickListener(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showResults(true, true);
    }
}
