/*
 * Caches the views of one PeopleListAdapter row together with the People it shows;
 * ToggleDetailClickListener uses its details view to expand or collapse the row.
 */
package com.pelridex.myaura.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.bean.People;

final class PeopleViewHolder2 {

	  public ImageView avatar;
	  public TextView name;
	  public TextView subtitle;
	  public ImageView badge;
	  public TextView summary;
	  public ImageView icon;
	  public View details;
	  public ImageButton followButton;
	  public People people;
	  public View followSection;
	  public View divider;
	  public View actionsPanel;
	  public ImageView expandIcon;
	  
	  final PeopleListAdapter adapter;
	  
	  PeopleViewHolder2(PeopleListAdapter adapter) {
		  this.adapter = adapter;
	  }
	}
