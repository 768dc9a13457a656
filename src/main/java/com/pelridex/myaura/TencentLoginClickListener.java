/*
 * Starts SNS authorization from a click with a new Sns that has only its source set and no URL,
 * then hands it to authorizeSns.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.bean.Sns;

final class TencentLoginClickListener implements View.OnClickListener {
    final NewbieGuideActivity activity;

    TencentLoginClickListener(NewbieGuideActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Sns sns = new Sns();
        sns.setSource("tencent");
        this.activity.authorizeSns(sns);
    }
}
