package com.pelridex.myaura.map.google;

import android.view.View;

/**
 * Back-button handler that closes the single-person map screen without setting any result.
 */
final class FinishClickListener implements View.OnClickListener {

    final GoogleMapPeopleShowActivity activity;
    
    FinishClickListener(GoogleMapPeopleShowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
