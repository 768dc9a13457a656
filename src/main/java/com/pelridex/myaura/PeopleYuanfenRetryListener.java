/*
 * Retry handler that, like the reload handler, just calls openProfile on the people screen.
 */
package com.pelridex.myaura;

import android.view.View;

final class PeopleYuanfenRetryListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.openProfile();
  }

  PeopleYuanfenRetryListener(PeopleYuanfenActivity activity) {
    this.activity = activity;
  }

  final PeopleYuanfenActivity activity;
}
