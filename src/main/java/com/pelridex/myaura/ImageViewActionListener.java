/*
 * Click handler that opens the image viewer's menu by passing its header view to showMenu.
 */
package com.pelridex.myaura;

import android.view.View;

final class ImageViewActionListener implements android.view.View.OnClickListener{
	
    final ImageViewActivity activity;

    ImageViewActionListener(ImageViewActivity imageViewActivity) {
        activity=imageViewActivity;
    }

	@Override
	public final void onClick(View v) {
	    activity.showMenu(activity.headerView);
	}

}
