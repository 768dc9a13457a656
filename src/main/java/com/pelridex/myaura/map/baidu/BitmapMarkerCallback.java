/*
 * Callback for BitmapLoader that, when a bitmap arrives, wraps it with the item's profile badge
 * and sets it as that map item's marker, using the same 80 by 120 bottom-centre bounds as the
 * initial markers.
 */
package com.pelridex.myaura.map.baidu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.pelridex.myaura.util.BitmapCallback;
import com.pelridex.myaura.util.ImageUtils;

public final class BitmapMarkerCallback implements BitmapCallback {

	private Context context;
	private BaiduPeopleItem marker;
	private Resources resources;

	public BitmapMarkerCallback(Resources resources, BaiduPeopleItem baiduPeopleItem, Context context) {
        this.resources = resources;
        marker = baiduPeopleItem;
        this.context = context;
    }

    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null item is ignored and no drawable is built.
        if(marker != null) {
            Drawable drawable = ImageUtils.makeBadgeDrawable(marker.getPeople().getProfile().getBadge(), bitmap);
            drawable.setBounds(-40, -120, 40, 0);
            marker.setMarker(drawable);
        }
    }
}
