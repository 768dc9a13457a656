/*
 * Forwards a tap in the tab list to MyAuraActivity.selectTab, passing the row id rather than its
 * position.
 */
package com.pelridex.myaura;

import android.view.View;
import android.widget.AdapterView;

final class MyAuraItemClickListener implements AdapterView.OnItemClickListener{
	
    final MyAuraActivity activity;
    MyAuraItemClickListener(MyAuraActivity myauraactivity) {
        activity = myauraactivity;
    }

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		MyAuraActivity.selectTab(activity, id);
	}

}
