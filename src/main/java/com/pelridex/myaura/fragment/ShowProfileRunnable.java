package com.pelridex.myaura.fragment;

/**
 * Passes 999, the same value onClick stored, so MainActivity receives the position the menu treats
 * as the profile.
 */
final class ShowProfileRunnable
  implements Runnable
{
  final SocialMenuFragment owner;

  ShowProfileRunnable(SocialMenuFragment fragment)
  {
    this.owner = fragment;
  }

  public final void run()
  {
    ProfileFragment profileFragment = new ProfileFragment();
    this.owner.showFragment(999, profileFragment);
  }
}
