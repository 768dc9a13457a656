/*
 * Opens ImageViewActivity for one comment image URL on click, then records a
 * "postImage"/"browseComment" analytics event after the screen has been started.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.util.AnalyticsHelper;

final class CommentImageClickListener
implements View.OnClickListener {
    final Activity activity;
    private String imageUrl;

    public CommentImageClickListener(Activity c, String url) {
        this.activity = c;
        this.imageUrl = url;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ImageViewActivity.class);
        intent.putExtra("imageUrl", this.imageUrl);
        this.activity.startActivity(intent);
        AnalyticsHelper.trackEventLabel(this.activity, "postImage", "browseComment");
    }
}
