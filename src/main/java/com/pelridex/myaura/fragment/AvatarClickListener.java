package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.base.VoicePlayer;

/**
 * Attached to the voice badge, not the avatar. It plays the voice only once a user is loaded.
 */
final class AvatarClickListener
  implements View.OnClickListener
{
  final ProfileFragment owner;

  AvatarClickListener(ProfileFragment fragment)
  {
    this.owner = fragment;
  }

  public final void onClick(View view)
  {
    if (this.owner.user != null)
      VoicePlayer.play(this.owner.user.getProfile().getVoiceURL(), this.owner.getActivity());
  }
}
