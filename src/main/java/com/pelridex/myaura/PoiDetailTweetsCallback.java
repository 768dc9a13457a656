/*
 * Handles a page of a place's posts. It parses the list into TweetContent items, then either
 * replaces or extends the activity's list depending on offset. It then refreshes the adapter and
 * switches load-more on or off. The loading indicator is stopped in onDataReady, not in onSuccess.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class PoiDetailTweetsCallback extends ResponseCallback {
  @Override
  public final void onDataReady() {
    super.onDataReady();
    PoiDetailActivity.stopLoading(activity);
  }

  @Override
  public final void onSuccess(JsonResponse response) {
    JSONObject data = (JSONObject) response.getData();
    JSONArray list = data.optJSONArray("list");
    try {
      ArrayList list2 = JsonMapper.fromJsonArray(TweetContent.class, list);
      // offset 0 means the first page, so old items are dropped. Later pages are added after the
      // items already in the list.
      if (activity.offset == 0)
        activity.tweets.clear();
      activity.tweets.addAll(list2);
      activity.adapter.notifyDataSetChanged();
      // a short page means there is nothing more to load
      if (list2.size() < BaseApi.pageSize)
        activity.listView.setLoadMoreEnabled(false);
      else
        activity.listView.setLoadMoreEnabled(true);
    } catch (DataConvertException e) {
      e.printStackTrace();
    }
  }

  PoiDetailTweetsCallback(PoiDetailActivity activity) {
    super();
    this.activity = activity;
  }

  final PoiDetailActivity activity;
}
