package com.pelridex.myaura.fragment;

/**
 * Reads selectedPosition when it runs, not when posted, so a later tap within the 50 ms delay
 * wins.
 */
final class SelectItemRunnable
  implements Runnable
{
  final SocialMenuFragment owner;

  SelectItemRunnable(SocialMenuFragment fragment)
  {
    this.owner = fragment;
  }

  public final void run()
  {
    this.owner.openSection(this.owner.selectedPosition);
  }
}
