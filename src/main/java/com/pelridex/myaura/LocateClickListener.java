/*
 * Guards location requests with PoiFragment.locating, so repeated taps send only one request.
 * PoiLocationBroadcastReceiver sets the flag back to false when any broadcast arrives.
 */
package com.pelridex.myaura;

import android.view.View;

/** Asks for a fresh location; the search restarts when the location broadcast arrives. */
final class LocateClickListener implements View.OnClickListener {
  final PoiFragment fragment;

  LocateClickListener(PoiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    if (!fragment.locating) {
      fragment.locating = true;
      fragment.requestLocation();
    }
  }
}
