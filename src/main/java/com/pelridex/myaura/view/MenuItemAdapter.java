package com.pelridex.myaura.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Each row shows the normal icon on the left, then the title, then the selected icon on the right.
 */
final class MenuItemAdapter extends ArrayAdapter<TabItem>
{
  final ItemPopupMenu menu;

  public MenuItemAdapter(ItemPopupMenu paramItemPopupMenu, Context paramContext, List paramList)
  {
    // Resource id 0 is passed because getView inflates its own rows.
    super(paramContext, 0, paramList);
    this.menu = paramItemPopupMenu;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MenuItemViewHolder localMenuItemViewHolder;
    // Recycled rows keep their holder as the tag, so findViewById runs once per row view.
    if (paramView == null)
    {
      paramView = this.menu.inflater.inflate(2130903282, null);
      localMenuItemViewHolder = new MenuItemViewHolder();
      localMenuItemViewHolder.leftIcon = ((ImageView)paramView.findViewById(2131231068));
      localMenuItemViewHolder.title = ((TextView)paramView.findViewById(2131230946));
      localMenuItemViewHolder.rightIcon = ((ImageView)paramView.findViewById(2131231189));
      paramView.setTag(localMenuItemViewHolder);
    }
    else
    {
      localMenuItemViewHolder = (MenuItemViewHolder)paramView.getTag();
    }
    TabItem localTabItem = getItem(paramInt);
    // Visibility is set in both branches because a recycled row keeps the last item's state. 8 is
    // GONE, so a missing icon takes no space.
    if (localTabItem.getNormalIcon() != null)
    {
      localMenuItemViewHolder.leftIcon.setImageDrawable(localTabItem.getNormalIcon());
      localMenuItemViewHolder.leftIcon.setVisibility(0);
    }
    else
    {
      localMenuItemViewHolder.leftIcon.setVisibility(8);
    }
    localMenuItemViewHolder.title.setText(localTabItem.getTitle());
    if (localTabItem.getSelectedIcon() != null)
    {
      localMenuItemViewHolder.rightIcon.setImageDrawable(localTabItem.getSelectedIcon());
      localMenuItemViewHolder.rightIcon.setVisibility(0);
    }
    else
    {
      localMenuItemViewHolder.rightIcon.setVisibility(8);
    }
    return paramView;
  }
}
