/*
 * Click handler that plays the loaded user's profile voice URL through VoicePlayer with the
 * owner's context.
 */
package com.pelridex.myaura.view;

import android.view.View;

import com.pelridex.myaura.base.VoicePlayer;

final class ShareClickListener
  implements View.OnClickListener
{
  final PeopleProfileView owner;

  ShareClickListener(PeopleProfileView peopleProfileView)
  {
    this.owner = peopleProfileView;
  }

  public final void onClick(View paramView)
  {
    // Clicks before auraUser is set do nothing.
    if (this.owner.auraUser != null)
      VoicePlayer.play(this.owner.auraUser.getProfile().getVoiceURL(), this.owner.getContext());
  }
}
