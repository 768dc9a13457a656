/*
 * Click handler that forwards a tap to the people screen's startChat method.
 */
package com.pelridex.myaura;

import android.view.View;

final class PeopleYuanfenMoreListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.startChat();
  }

  PeopleYuanfenMoreListener(PeopleYuanfenActivity activity) {
    this.activity = activity;
  }

  final PeopleYuanfenActivity activity;
}
