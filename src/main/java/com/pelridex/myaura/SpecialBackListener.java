/*
 * Back button of PoiSpecialDetailActivity: finishing the activity returns to the screen below it.
 */
package com.pelridex.myaura;

import android.view.View;

final class SpecialBackListener implements View.OnClickListener {
  final PoiSpecialDetailActivity activity;

  SpecialBackListener(PoiSpecialDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
