/*
 * Opens PoiDetailActivity for the comment screen's poi, passed under the poi extra. The field is
 * read at click time, not when the listener is built.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

final class PoiTweetCommentPoiClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(activity, PoiDetailActivity.class);
    intent.putExtra("poi", activity.poi);
    activity.startActivity(intent);
  }

  PoiTweetCommentPoiClickListener(PoiTweetCommentActivity activity) {
    this.activity = activity;
  }

  final PoiTweetCommentActivity activity;
}
