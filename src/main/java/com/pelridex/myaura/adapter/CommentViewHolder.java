/*
 * Holds the child views of one comment row so getView looks them up once per inflated row; it is
 * stored as the row's tag. getView shows normalContext and gifView as alternatives, never both at
 * once.
 */
package com.pelridex.myaura.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridex.myaura.view.GifMovieView;

public final class CommentViewHolder {
	public LinearLayout normalContext;
	public GifMovieView gifView;
	public ImageView avatar;
	public TextView content;
	public ImageView netIcon;
	public ProgressBar progress;
	public TextView time;
	public ImageView image;
	public TextView name;
}
