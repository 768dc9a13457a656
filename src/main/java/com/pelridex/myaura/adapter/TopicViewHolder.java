/*
 * Caches the views of one topic_item row; TopicAdapter keeps it in the row's tag and refills it on
 * each bind.
 */
package com.pelridex.myaura.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TopicViewHolder {
	public ImageView avatar;
	public TextView name;
	public TextView content;
	public TextView time;
	public ImageView image;
	public TextView count;
}
