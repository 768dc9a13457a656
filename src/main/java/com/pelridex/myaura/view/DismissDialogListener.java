/*
 * Button listener that only closes the dialog it belongs to.
 */
package com.pelridex.myaura.view;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

  TagsView owner;

  DismissDialogListener(TagsView tv) {
    owner = tv;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
