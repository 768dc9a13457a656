/*
 * Success handler for a report request: it shows the report-success toast and then closes the
 * report screen. Only onSuccess is overridden here.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class ReportResponseCallback extends ResponseCallback {

	final ReportActivity activity;

	ReportResponseCallback(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		activity.showToast(R.string.report_success);
		activity.finish();
	}
}
