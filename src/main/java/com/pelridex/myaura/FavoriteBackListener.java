/*
 * Holds FavoritePlaceActivity and ends it with finish on any click of the view it is set on.
 */
package com.pelridex.myaura;

import android.view.View;

/**
 * Click handler that finishes the favourite places activity.
 */
final class FavoriteBackListener implements View.OnClickListener {
  final FavoritePlaceActivity activity;

  FavoriteBackListener(FavoritePlaceActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    this.activity.finish();
  }
}
