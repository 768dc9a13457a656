/*
 * Holds one select-list row's avatar, title and badge views, so SearchPeopleSelectAdapter can
 * refill a reused row without looking the views up again.
 */
package com.pelridex.myaura;

import android.widget.ImageView;
import android.widget.TextView;

public final class SearchPeopleViewHolder {
	public ImageView avatar;
	public TextView title;
	public ImageView badge;

	final SearchPeopleSelectAdapter owner;

	public SearchPeopleViewHolder(SearchPeopleSelectAdapter adapter) {
		this.owner = adapter;
	}

}
