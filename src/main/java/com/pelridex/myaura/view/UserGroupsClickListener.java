/*
 * Click handler that opens UserGroupsActivity for the profile's user, with the "isGetUserGroup"
 * flag set to true.
 */
package com.pelridex.myaura.view;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.UserGroupsActivity;

final class UserGroupsClickListener
  implements View.OnClickListener
{
  final PeopleProfileView owner;

  UserGroupsClickListener(PeopleProfileView peopleProfileView)
  {
    this.owner = peopleProfileView;
  }

  @Override
public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.owner.getContext(), UserGroupsActivity.class);
    localIntent.putExtra("isGetUserGroup", true);
    // The owner's auraUser is read at click time and passed as the "people" extra.
    localIntent.putExtra("people", this.owner.auraUser);
    this.owner.getContext().startActivity(localIntent);
  }
}
