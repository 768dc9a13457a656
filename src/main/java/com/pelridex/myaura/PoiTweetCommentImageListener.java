/*
 * Opens ImageViewActivity for one image, passing the URL given at construction under the imageUrl
 * extra.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

final class PoiTweetCommentImageListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(activity, ImageViewActivity.class);
    intent.putExtra("imageUrl", imageUrl);
    activity.startActivity(intent);
  }

  public PoiTweetCommentImageListener(PoiTweetCommentActivity activity, String url) {
    this.activity = activity;
    imageUrl = url;
  }

  final PoiTweetCommentActivity activity;
  private String imageUrl;
}
