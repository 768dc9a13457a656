/*
 * Expands or collapses the detail area of one PeopleListAdapter row and records which position is
 * open in the adapter's selectedPosition.
 */
package com.pelridex.myaura.adapter;

import android.view.View;

final class ToggleDetailClickListener implements android.view.View.OnClickListener {

	  private final int position;

	  private final PeopleViewHolder2 holder;

	  final PeopleListAdapter adapter;

	  ToggleDetailClickListener(PeopleListAdapter adapter, 
			  PeopleViewHolder2 holder, 
	      int position) {
	    this.adapter = adapter;
		this.holder = holder;
	    this.position = position;
	  }
	  
	  public void onClick(View v) {
	    if (holder.details.getVisibility() == View.VISIBLE) {
	      holder.details.setVisibility(View.GONE);
	      // Collapsing sets -1 without notifying the adapter; only the expand branch calls
	      // notifyDataSetChanged, so rows are rebound against the new selection.
	      adapter.selectedPosition = -1;
	    } else {
	      holder.details.setVisibility(View.VISIBLE);
	      adapter.selectedPosition = position;
	      adapter.notifyDataSetChanged();
	    }
	  }
	}
