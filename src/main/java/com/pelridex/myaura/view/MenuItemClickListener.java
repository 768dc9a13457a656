/*
 * Row tap handler for ItemPopupMenu: reports the tapped TabItem to the optional listener, then
 * closes the popup.
 */
package com.pelridex.myaura.view;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ItemPopupMenu menu;

  MenuItemClickListener(ItemPopupMenu itemPopupMenu)
  {
    this.menu = itemPopupMenu;
  }

  public final void onItemClick(AdapterView<?> adapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.menu.listener != null)
      this.menu.listener.onItemSelected((TabItem)this.menu.items.get(paramInt));
    // The popup is dismissed even when no listener is set.
    this.menu.popupWindow.dismiss();
  }
}
