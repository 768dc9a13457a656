/*
 * Click handler that finishes the image effect activity without calling applyResult.
 */
package com.pelridex.myaura;

import android.view.View;

final class ImageEffectCloseListener implements View.OnClickListener {

    final ImageEffectActivity activity;

    ImageEffectCloseListener(ImageEffectActivity imageEffectActivity) {
        activity=imageEffectActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
