/*
 * Back-button handler for the map screen: it reports RESULT_OK with no data and closes the
 * activity, whereas the hardware back key can attach a result intent.
 */
package com.pelridex.myaura.map.google;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final GoogleMapActivity activity;

    BackClickListener(GoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
