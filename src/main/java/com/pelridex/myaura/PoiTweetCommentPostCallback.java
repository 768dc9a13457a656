/*
 * Handles the reply to posting a comment. On success, the input is cleared, and the comment built
 * before sending is stamped with the current user, appended and scrolled into view. On error, the
 * response goes to the session manager.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.Comment;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ResponseCallback;

final class PoiTweetCommentPostCallback extends ResponseCallback {
  @Override
  public final void onSuccess(JsonResponse response) {
    activity.commentInput.setText("");
    comment.setWho(activity.currentUser);
    activity.comments.add(comment);
    activity.adapter.notifyDataSetChanged();
    activity.listView.setSelection(activity.listView.getCount() - 1);
  }

  @Override
  public final void onError(AppHelper code, JsonResponse data) {
    activity.getSessionManager().handleResponseError(data);
  }

  PoiTweetCommentPostCallback(PoiTweetCommentActivity activity, Comment comment) {
    super();
    this.activity = activity;
    this.comment = comment;
  }

  private final Comment comment;
  final PoiTweetCommentActivity activity;
}
