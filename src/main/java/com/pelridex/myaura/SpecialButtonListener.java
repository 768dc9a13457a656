/*
 * Starts WebViewActivity with title and url extras taken from the activity's event. The event is
 * read at click time, so it must be set before the button can be tapped.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

/**
 * Opens the page of the special offer shown on the screen.
 */
final class SpecialButtonListener implements View.OnClickListener {
  final PoiSpecialDetailActivity activity;

  SpecialButtonListener(PoiSpecialDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(activity, WebViewActivity.class);
    intent.putExtra("title", activity.event.getTitle());
    intent.putExtra("url", activity.event.getUrl());
    activity.startActivity(intent);
  }
}
