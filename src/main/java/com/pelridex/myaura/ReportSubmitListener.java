/*
 * Click handler that starts report submission by calling submitReport() on the report screen.
 */
package com.pelridex.myaura;

import android.view.View;

final class ReportSubmitListener implements View.OnClickListener {

	final ReportActivity activity;

	ReportSubmitListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.submitReport();
	}
}
