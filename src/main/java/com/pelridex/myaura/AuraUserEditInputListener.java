/*
 * Handles the OK button of a text-entry dialog and trims the entered text first. An empty e-mail
 * field is rejected with a hint toast and the dialog stays open. Any other value is copied into
 * valueView and closes the dialog, and the profile is marked changed when the value differs from
 * originalValue.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

final class AuraUserEditInputListener implements DialogInterface.OnClickListener {
	final AuraUserEditActivity activity;
	private final EditText input;
	private final TextView valueView;
	private final int errorResId;
	private final String originalValue;

	AuraUserEditInputListener(AuraUserEditActivity pActivity, EditText input, TextView valueView, int errorResId, String originalValue) {
		super();
		this.activity = pActivity;
		this.input = input;
		this.valueView = valueView;
		this.errorResId = errorResId;
		this.originalValue = originalValue;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String value = input.getText().toString().trim();
		// the e-mail field must not be left empty
		if ("".equals(value) && valueView.getId() == R.id.edit_email) {
			// The XXX placeholder in the hint string is replaced with the field name taken from
			// errorResId.
			activity.showToast(activity.getString(R.string.please_input_hint).replaceAll("XXX", activity.getString(errorResId)));
		} else {
			// The comparison uses the trimmed text, so an entry of "Ann " matches an original
			// "Ann" and counts as no change.
			if (!originalValue.equals(value)) {
				activity.markProfileChanged();
			}
			valueView.setText(value);
			dialog.dismiss();
		}
	}
}
