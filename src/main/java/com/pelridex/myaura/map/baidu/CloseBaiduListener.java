/*
 * Click handler that sets RESULT_OK on the map activity and then finishes it, so the caller
 * receives a successful result.
 */
package com.pelridex.myaura.map.baidu;

import android.app.Activity;
import android.view.View;

final class CloseBaiduListener implements android.view.View.OnClickListener {

    CloseBaiduListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    final BaiduMapActivity activity;
}
