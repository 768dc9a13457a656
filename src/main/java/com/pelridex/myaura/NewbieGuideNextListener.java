package com.pelridex.myaura;

import android.view.View;

final class NewbieGuideNextListener implements View.OnClickListener {
    final NewbieGuideActivity activity;

    NewbieGuideNextListener(NewbieGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates the click to NewbieGuideActivity.submitGuide; the view is ignored.
     */
    public final void onClick(View v) {
        NewbieGuideActivity.submitGuide(this.activity);
    }
}
