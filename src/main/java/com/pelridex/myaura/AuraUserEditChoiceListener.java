/*
 * Handles a pick in a single-choice dialog. It writes the chosen label into valueView and stores
 * the index as the view's tag. It marks the profile changed only when the index differs from the
 * one selected when the dialog opened.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;
import android.widget.TextView;

final class AuraUserEditChoiceListener implements DialogInterface.OnClickListener {
	final AuraUserEditActivity activity;
	private final String[] choices;
	private final Integer selectedIndex;
	private final TextView valueView;

	AuraUserEditChoiceListener(AuraUserEditActivity pActivity, Integer selectedIndex, TextView valueView, String[] choices) {
		super();
		this.activity = pActivity;
		this.selectedIndex = selectedIndex;
		this.valueView = valueView;
		this.choices = choices;
	}
			
	public void onClick(DialogInterface dialog, int which) {
		// If 2 was selected and 2 is picked again, the changed flag stays as it was.
		if (selectedIndex.intValue() != which) {
			activity.markProfileChanged();
		}
		dialog.dismiss();
		valueView.setText(choices[which]);
		valueView.setTag(Integer.valueOf(which));
	}
}
