/*
 * Opens AuraUserEditActivity from the people screen with a plain explicit intent that carries no
 * extras.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

final class PeopleYuanfenOpenAuraListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(activity, AuraUserEditActivity.class);
    activity.startActivity(intent);
  }

  PeopleYuanfenOpenAuraListener(PeopleYuanfenActivity activity) {
    this.activity = activity;
  }

  final PeopleYuanfenActivity activity;
}
