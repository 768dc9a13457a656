/*
 * Passes a gallery selection to selectTab by row id, but only while gallery.isTouched() returns
 * true. This keeps selection changes made without a touch from switching tabs.
 */
package com.pelridex.myaura;

import android.view.View;
import android.widget.AdapterView;

final class MyAuraItemSelectListener implements AdapterView.OnItemSelectedListener{

    final MyAuraActivity activity;

    MyAuraItemSelectListener(MyAuraActivity myauraactivity) {
        activity = myauraactivity;
    }

    @Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
		if(activity.gallery.isTouched())
        MyAuraActivity.selectTab(activity, id);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {

	}

}
