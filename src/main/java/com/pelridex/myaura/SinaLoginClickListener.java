/*
 * Starts SNS authorization from a click: it builds a new Sns with a fixed source and registration
 * URL and hands it to the activity's authorizeSns.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.bean.Sns;

final class SinaLoginClickListener implements View.OnClickListener {
    final NewbieGuideActivity activity;

    SinaLoginClickListener(NewbieGuideActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Sns sns = new Sns();
        sns.setSource("sina");
        sns.setUrl("http://weibo.cn/dpool/ttt/h5/reg.php?wm=4406");
        this.activity.authorizeSns(sns);
    }
}
