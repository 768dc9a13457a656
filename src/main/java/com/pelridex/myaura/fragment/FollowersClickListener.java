/*
 * Opens FriendsActivity with type 3 and the loaded profile's source and foreign id when the
 * header's followers area is clicked. Clicks do nothing until LoadProfileTask2 has filled
 * owner.profile.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.FriendsActivity;

final class FollowersClickListener implements View.OnClickListener
{
  final UserTweetsFragment owner;

  FollowersClickListener(UserTweetsFragment userTweetsfragment)
  {
    owner = userTweetsfragment;
  }

  public final void onClick(View v)
  {
    // the profile is only known once it has been loaded
    if (owner.profile == null)
    {
      return;
    }
    Intent intent = new Intent();
    intent.setClass(owner.getActivity(), FriendsActivity.class);
    intent.putExtra("type", 3);
    intent.putExtra("source", owner.profile.getSource());
    intent.putExtra("foreignId", owner.profile.getForeignId());
    owner.getActivity().startActivity(intent);
  }
}
