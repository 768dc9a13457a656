/*
 * Back-button click handler that finishes MyPostsActivity; the clicked view is not used.
 */
package com.pelridex.myaura;

import android.view.View;

final class MyPostsBackListener implements View.OnClickListener {
    final MyPostsActivity activity;

    MyPostsBackListener(MyPostsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
