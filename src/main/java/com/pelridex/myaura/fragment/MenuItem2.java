package com.pelridex.myaura.fragment;

/**
 * id is the section number, not the row position. A badgeCount of 0 hides the badge.
 */
final class MenuItem2
{
  final SocialMenuFragment owner;
  public int badgeCount;
  public int id;
  public int iconRes;
  public String title;

  public MenuItem2(SocialMenuFragment fragment, int id, String title, int iconRes)
  {
    this.owner = fragment;
    this.id = id;
    this.title = title;
    this.iconRes = iconRes;
  }
}
