/*
 * List adapter that renders ItemPopupMenu entries as rows with an optional left icon, a title and
 * an optional right icon. Rows are reused through MenuItemViewHolder tags.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class MenuItemAdapter extends ArrayAdapter<TabItem>
{
  final ItemPopupMenu menu;

  public MenuItemAdapter(ItemPopupMenu itemPopupMenu, Context context, List list)
  {
    // Resource id 0 is passed because getView inflates each row itself and never uses
    // ArrayAdapter's default view.
    super(context, 0, list);
    this.menu = itemPopupMenu;
  }

  public final View getView(int paramInt, View paramView, ViewGroup viewGroup)
  {
    MenuItemViewHolder menuItemViewHolder;
    if (paramView == null)
    {
      // A new row caches its three child views in a holder stored as its tag, so recycled rows
      // skip findViewById.
      paramView = this.menu.inflater.inflate(2130903282, null);
      menuItemViewHolder = new MenuItemViewHolder();
      menuItemViewHolder.leftIcon = ((ImageView)paramView.findViewById(2131231068));
      menuItemViewHolder.title = ((TextView)paramView.findViewById(2131230946));
      menuItemViewHolder.rightIcon = ((ImageView)paramView.findViewById(2131231189));
      paramView.setTag(menuItemViewHolder);
    }
    else
    {
      menuItemViewHolder = (MenuItemViewHolder)paramView.getTag();
    }
    TabItem tabItem = getItem(paramInt);
    // Both icon branches set visibility explicitly, because a recycled row may still show an icon
    // from the entry it displayed before.
    if (tabItem.getNormalIcon() != null)
    {
      menuItemViewHolder.leftIcon.setImageDrawable(tabItem.getNormalIcon());
      menuItemViewHolder.leftIcon.setVisibility(View.VISIBLE);
    }
    else
    {
      menuItemViewHolder.leftIcon.setVisibility(View.GONE);
    }
    menuItemViewHolder.title.setText(tabItem.getTitle());
    if (tabItem.getSelectedIcon() != null)
    {
      // The selected icon takes the right-hand slot, while the normal icon takes the left.
      menuItemViewHolder.rightIcon.setImageDrawable(tabItem.getSelectedIcon());
      menuItemViewHolder.rightIcon.setVisibility(View.VISIBLE);
    }
    else
    {
      menuItemViewHolder.rightIcon.setVisibility(View.GONE);
    }
    return paramView;
  }
}
