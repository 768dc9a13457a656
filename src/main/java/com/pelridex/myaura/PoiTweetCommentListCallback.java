/*
 * Handles a page of comments. The list is parsed into Comment objects and the activity's list is
 * reset when offset is zero. The adapter is refreshed, and the footer for loading more is hidden
 * once a page comes back short. The footer's spinner is stopped in onDataReady.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Comment;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class PoiTweetCommentListCallback extends ResponseCallback {
  @Override
  public final void onDataReady() {
    super.onDataReady();
    activity.footer.stopLoading();
  }

  @Override
  public final void onSuccess(JsonResponse response) {
    JSONObject data = (JSONObject) response.getData();
    JSONArray array = data.optJSONArray("list");
    try {
      ArrayList comments = JsonMapper.fromJsonArray(Comment.class, array);
      if (activity.offset == 0)
        activity.comments.clear();
      // older comments are prepended above the ones already shown
      activity.comments.addAll(0, comments);
      activity.adapter.notifyDataSetChanged();
      // With a page size of 20, a reply of 20 comments keeps the footer visible and a reply of 19
      // hides it.
      if (comments.size() < BaseApi.pageSize)
        activity.footerContainer.setVisibility(View.GONE);
      else
        activity.footerContainer.setVisibility(View.VISIBLE);
    } catch (DataConvertException e) {
      e.printStackTrace();
    }
  }

  PoiTweetCommentListCallback(PoiTweetCommentActivity activity) {
    super();
    this.activity = activity;
  }

  final PoiTweetCommentActivity activity;
}
