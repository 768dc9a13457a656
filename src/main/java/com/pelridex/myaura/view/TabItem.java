/*
 * Plain holder for one tab's index, title, and icons for the normal and selected states; the
 * setters store values without checks.
 */
package com.pelridex.myaura.view;

import android.graphics.drawable.Drawable;

public final class TabItem
{
  private int index;
  private Drawable normalIcon;
  private String title;
  private Drawable selectedIcon;

  public final int getIndex()
  {
    return this.index;
  }

  public final void setIndex(int paramInt)
  {
    this.index = paramInt;
  }

  public final void setNormalIcon(Drawable paramDrawable)
  {
    this.normalIcon = paramDrawable;
  }

  public final void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final void setSelectedIcon(Drawable paramDrawable)
  {
    this.selectedIcon = paramDrawable;
  }

  public final Drawable getNormalIcon()
  {
    return this.normalIcon;
  }

  public final Drawable getSelectedIcon()
  {
    return this.selectedIcon;
  }
}
