package com.pelridex.myaura.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Bag of view references for one rating row, tied to the adapter that created it.
 */
final class RatingItemHolder {
    public ImageView iconView;
    public ImageView avatarView;
    public TextView contentView;

    public TextView titleView;
    public RatingBar ratingBar;
    public ImageView thumbView;

    public TextView timeView;
    public TextView subtitleView;
    final NotificationAdapter2 adapter;

    RatingItemHolder(NotificationAdapter2 adapter) {
        this.adapter = adapter;
    }
}
