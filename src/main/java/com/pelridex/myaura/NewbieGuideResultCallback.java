/*
 * Acts on the newbie-guide dialog answer: confirming starts fetchSnsData on the activity, and
 * declining finishes the activity.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

final class NewbieGuideResultCallback implements ResultCallback {
    final NewbieGuideActivity activity;

    NewbieGuideResultCallback(NewbieGuideActivity activity) {
        this.activity = activity;
    }

    public final void onResult(boolean isOk) {
        if (isOk) {
            activity.fetchSnsData();
        } else {
            activity.finish();
        }
    }
}
