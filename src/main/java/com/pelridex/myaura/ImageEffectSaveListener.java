/*
 * Click handler that calls the image effect activity's applyResult and nothing else; the clicked
 * view is ignored.
 */
package com.pelridex.myaura;

import android.view.View;

final class ImageEffectSaveListener implements android.view.View.OnClickListener{

    final ImageEffectActivity activity;
    ImageEffectSaveListener(ImageEffectActivity imageEffectActivity) {
        activity=imageEffectActivity;
    }

	@Override
	public final void onClick(View v) {
        activity.applyResult();        
	}

}
