package com.pelridex.myaura;

import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.view.MenuItemSelectListener;
import com.pelridex.myaura.view.TabItem;

final class ImageViewMenuListener implements MenuItemSelectListener{
	
    final ImageViewActivity activity;

    ImageViewMenuListener(ImageViewActivity imageViewActivity) {
        activity=imageViewActivity;
    }

	@Override
	public final void onItemSelected(TabItem tabItem) {
        // Index 1 saves the image and logs an analytics event, 0 shares it, 2 shows the cached
        // image; other indexes are ignored.
        switch (tabItem.getIndex()){
        case 1:
            activity.saveImage();
            AnalyticsHelper.trackEvent(activity, "saveImage");
            break;
        case 0:
            ImageViewActivity.shareImage(activity);
            break;
        case 2:
            activity.showCachedImage();
            break;
        default:
            break;
        }
	}

}
