/*
 * Flips the image viewer's header visibility each time a() is called. A visible header becomes
 * GONE, and a header in any other state becomes VISIBLE.
 */
package com.pelridex.myaura;

import android.view.View;

import it.sephiroth.android.library.imagezoom.b_2;

final class ImageViewToggleListener implements b_2{
	
    final ImageViewActivity activity;
    ImageViewToggleListener(ImageViewActivity imageViewActivity) {
        activity=imageViewActivity;
    }

	@Override
	public final void a() {
		if (activity.headerView.getVisibility() == View.VISIBLE) {
			activity.headerView.setVisibility(View.GONE);
		}else{
			activity.headerView.setVisibility(View.VISIBLE);
		}
	}

}
