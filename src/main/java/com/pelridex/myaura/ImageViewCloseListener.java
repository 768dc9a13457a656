/*
 * Click handler that finishes the image viewer activity; nothing is saved or returned here.
 */
package com.pelridex.myaura;

import android.view.View;

final class ImageViewCloseListener implements android.view.View.OnClickListener{
	
    final ImageViewActivity activity;

    ImageViewCloseListener(ImageViewActivity imageViewActivity) {
        activity=imageViewActivity;
    }

	@Override
	public final void onClick(View v) {
	    activity.finish();
	}

}
