/*
 * Opens the author's profile by passing the post's who value to PeopleDetailActivity under the
 * people extra. The post is fixed when the listener is built, not looked up at click time.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.bean.TweetContent;

final class PoiTweetCommentAuthorListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(activity, PeopleDetailActivity.class);
    intent.putExtra("people", content.getWho());
    activity.startActivity(intent);
  }

  PoiTweetCommentAuthorListener(PoiTweetCommentActivity activity, TweetContent content) {
    this.activity = activity;
    this.content = content;
  }

  private final TweetContent content;
  final PoiTweetCommentActivity activity;
}
