/*
 * Whatever the result, this opens SplashScreenActivity and finishes the post screen. The success
 * flag is not checked.
 */
package com.pelridex.myaura;

import android.content.Intent;

import com.pelridex.myaura.base.ResultCallback;

final class PostSplashCallback implements ResultCallback {
  @Override
  public final void onResult(boolean success) {
    Intent intent = new Intent(activity, SplashScreenActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }

  PostSplashCallback(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
