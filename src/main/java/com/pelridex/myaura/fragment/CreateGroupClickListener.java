/*
 * Starts UserGroupsActivity from the hosting fragment's activity with the boolean extra isMy set
 * to true; GroupListFragment attaches it to the create_group_row in its list header.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.UserGroupsActivity;

/**
 * Opens the list of the user's own groups when clicked.
 * 
 */

final class CreateGroupClickListener implements View.OnClickListener {

	final GroupListFragment fragment;

	CreateGroupClickListener(GroupListFragment groupListFragment) {
		fragment = groupListFragment;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), UserGroupsActivity.class);
		i.putExtra("isMy", true);
		fragment.startActivity(i);
	}

}
