/*
 * Handles the add-tag dialog's button. It trims the typed text and shows a toast when nothing is
 * left. Otherwise it adds the tag to the owner's selected tags, redraws the owner's tag display
 * and dismisses the dialog.
 */
package com.pelridex.myaura.view;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.pelridex.myaura.R;

final class AddTagDialogListener implements android.content.DialogInterface.OnClickListener {

  final EditText input;
  TagsView owner;

  AddTagDialogListener(TagsView tv, EditText et) {
    owner = tv;
    this.input = et;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String value = input.getText().toString().trim();
    if ("".equals(value)) {
      Toast.makeText(owner.getContext(), R.string.blank_tag_error, Toast.LENGTH_SHORT).show();
    } else {
      // Inserting at index 0 puts the newest tag ahead of earlier selections.
      owner.selectedTags.add(0, value);
      owner.showTags(owner.allTags, owner.selectedTags, owner.category, owner.addable);
      dialog.dismiss();
    }
  }

}
