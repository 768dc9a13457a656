/*
 * Confirms an address typed into a dialog. An empty entry shows a toast; otherwise the trimmed
 * text is returned to the caller as the poiAddress extra with RESULT_OK, and the activity
 * finishes.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

final class PoiAddressOkListener implements DialogInterface.OnClickListener {

    final GroupPoisActivity activity;
    private final EditText editText;

    PoiAddressOkListener(GroupPoisActivity groupPoisActivity, EditText edittext) {
        activity = groupPoisActivity;
        editText = edittext;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Trimming first means an entry of only spaces counts as empty.
        String value = editText.getText().toString().trim();
        if ("".equals(value)) {
            this.activity.showToast(R.string.submit_address_empty);
        } else {
            dialog.dismiss();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("poiAddress", value);
            this.activity.setResult(Activity.RESULT_OK, returnIntent);
            this.activity.finish();
        }
    }
}
