/*
 * Keeps a Switch as its owner. Its click handler performs no action.
 */
package com.pelridex.myaura.view;

import android.view.View;
import android.widget.Switch;

final class SwitchClickListener implements View.OnClickListener {

  Switch owner;

  SwitchClickListener(Switch swt) {
    owner = swt;
  }

  @Override
  public void onClick(View v) {
  }

}
