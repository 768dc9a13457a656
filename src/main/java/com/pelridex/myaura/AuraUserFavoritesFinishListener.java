/*
 * Click handler that finishes the favorites activity passed to its constructor, closing that
 * screen whenever its view is clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class AuraUserFavoritesFinishListener implements View.OnClickListener {
    final AuraUserFavoritesActivity activity;

    AuraUserFavoritesFinishListener(AuraUserFavoritesActivity auraUserFavoritesActivity) {
        this.activity = auraUserFavoritesActivity;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
