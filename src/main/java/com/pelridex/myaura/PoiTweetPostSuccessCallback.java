/*
 * After the server accepts a post, this shows a toast, sets RESULT_OK so the calling screen can
 * tell it worked, and finishes the composer.
 */
package com.pelridex.myaura;

import android.app.Activity;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class PoiTweetPostSuccessCallback extends ResponseCallback {
  @Override
  public final void onSuccess(JsonResponse response) {
    activity.showToast(R.string.post_success);
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  PoiTweetPostSuccessCallback(PoiTweetPostActivity activity) {
    super();
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
