/*
 * Dialog themed as a loading indicator and using the progress layout. Its dismiss swallows any
 * exception, so a failing dismiss never reaches the caller.
 */
package com.pelridex.myaura.base;

import android.app.Dialog;
import android.content.Context;

import com.pelridex.myaura.R;

public final class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.Theme_LoadingDialog);
		this.setContentView(R.layout.layout_progress_dialog);
	}

	@Override
	public final void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
		}
	}

}
