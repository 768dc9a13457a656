/*
 * Receives a loaded avatar bitmap and makes it the marker of a person item, wrapped in that
 * person's badge. It is created per item by PeopleOverlayUpdater and handed to BitmapLoader.
 */
package com.pelridex.myaura.map.google;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.pelridex.myaura.util.BitmapCallback;
import com.pelridex.myaura.util.ImageUtils;

public final class MarkerBitmapCallback implements BitmapCallback {

    private Resources resources;
    private GooglePeopleItem marker;
    private Context context;
    
    public MarkerBitmapCallback(Resources resources, GooglePeopleItem marker, Context context) {
        this.resources = resources;
        this.marker = marker;
        this.context = context;
    }
    
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The item must hold a person with a profile, since the badge comes from it. The bounds
        // match those used for the first badge in PeopleOverlayUpdater.
        if (marker != null) {
            Drawable drawable = ImageUtils.makeBadgeDrawable(marker.getPeople().getProfile().getBadge(), bitmap);
            drawable.setBounds(-40, -120, 40, 0);
            marker.setMarker(drawable);
        }
    }
}
