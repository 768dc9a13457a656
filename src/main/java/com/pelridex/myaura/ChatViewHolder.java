/*
 * Holds the views of one chat row together with the owning ChatActivity; it is a plain field
 * container with no behavior of its own.
 */
package com.pelridex.myaura;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridex.myaura.view.GifMovieView;

final class ChatViewHolder {
    final ChatActivity activity;
    public LinearLayout container;
    public GifMovieView gifView;
    public ImageView avatar;
    public ImageView photo;
    public TextView nameText;
    public TextView timeText;
    public ImageView thumbnail;
    public ProgressBar progressBar;

    ChatViewHolder(ChatActivity c) {
        this.activity = c;
    }
}
