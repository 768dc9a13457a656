package com.pelridex.myaura.fragment;

import android.content.Intent;

import com.pelridex.myaura.SocialActivity;
import com.pelridex.myaura.base.ResultCallback;

/**
 * Answers the login prompt from openSection. Only a confirmed answer opens SocialActivity;
 * declining leaves the current content unchanged.
 */
final class SocialRedirectCallback
  implements ResultCallback
{
  final SocialMenuFragment owner;

  SocialRedirectCallback(SocialMenuFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public final void onResult(boolean confirmed)
  {
    if (confirmed)
    {
      Intent intent = new Intent(this.owner.getActivity(), SocialActivity.class);
      this.owner.startActivity(intent);
    }
  }
}
