/*
 * Click handler that reloads by calling openProfile on the people screen again.
 */
package com.pelridex.myaura;

import android.view.View;

final class PeopleYuanfenReloadListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.openProfile();
  }

  PeopleYuanfenReloadListener(PeopleYuanfenActivity activity) {
    this.activity = activity;
  }

  final PeopleYuanfenActivity activity;
}
