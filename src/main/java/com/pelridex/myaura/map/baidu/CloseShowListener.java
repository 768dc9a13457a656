/*
 * Click handler that closes the single-person map screen by calling finish on its activity.
 */
package com.pelridex.myaura.map.baidu;

import android.view.View;

final class CloseShowListener implements android.view.View.OnClickListener {

	final BaiduMapPeopleShowActivity activity;

	CloseShowListener(BaiduMapPeopleShowActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
