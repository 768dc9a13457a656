/*
 * Handles the reply to a favorite or unfavorite request for a place. The button is disabled while
 * the request runs. On success, the place's favorite flag, follower count and icon are set to
 * match the liked flag given at construction.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class PoiDetailLikeCallback extends ResponseCallback {
  @Override
  public final void onStart() {
    super.onStart();
    activity.favoriteButton.setEnabled(false);
  }

  @Override
  public final void onEnd() {
    super.onEnd();
    activity.favoriteButton.setEnabled(true);
  }

  @Override
  public final void onSuccess(JsonResponse response) {
    if (liked) {
      activity.poi.getGuanxi().setFavorite(true);
      // The count is changed locally by one rather than read from the response, so 12 followers
      // shows 13 after a like.
      activity.poi.setFollowersCount(activity.poi.getFollowersCount() + 1);
      activity.countText.setText(activity.poi.getFollowersCount() + "");
      activity.favoriteIcon.setImageResource(R.drawable.ic_favorited);
    } else {
      activity.poi.getGuanxi().setFavorite(false);
      activity.poi.setFollowersCount(activity.poi.getFollowersCount() - 1);
      activity.countText.setText(activity.poi.getFollowersCount() + "");
      activity.favoriteIcon.setImageResource(R.drawable.ic_favorite);
    }
  }

  PoiDetailLikeCallback(PoiDetailActivity activity, boolean liked) {
    super();
    this.activity = activity;
    this.liked = liked;
  }

  private final boolean liked;
  final PoiDetailActivity activity;
}
