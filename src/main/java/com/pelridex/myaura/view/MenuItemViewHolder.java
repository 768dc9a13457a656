/*
 * Cached child views of one popup menu row, stored as its tag.
 */
package com.pelridex.myaura.view;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemViewHolder
{
  ImageView leftIcon;
  TextView title;
  ImageView rightIcon;
}
