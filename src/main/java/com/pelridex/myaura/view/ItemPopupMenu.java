/*
 * Builds and shows a dropdown menu in a PopupWindow. Callers add TabItem entries through the add
 * methods, optionally register a MenuItemSelectListener, then call show. show sizes the window
 * from the longest entry, binds the items through MenuItemAdapter and places the window below an
 * anchor view. DismissTouchListener closes the menu on outside touches, and MenuItemClickListener
 * reports a tapped row and dismisses the popup.
 */
package com.pelridex.myaura.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ItemPopupMenu {
  List<TabItem> items = new ArrayList<TabItem>();
  private Context context;
  PopupWindow popupWindow;
  /**
   * Width in density-independent units, scaled in show; entries of up to 5 character units fit
   * inside it.
   */
  private int baseWidth = 85;
  LayoutInflater inflater;
  MenuItemSelectListener listener;
  private WindowManager windowManager;
  private ListView listView;
  private TextView titleView;
  private View contentView;
  /**
   * Taken from scaledDensity, so the computed width also follows the user's font scale.
   */
  private float density = 0.0F;

  public ItemPopupMenu(Context paramContext) {
    this.context = paramContext;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    this.windowManager = ((WindowManager)this.context.getSystemService("window"));
    DisplayMetrics displayMetrics = new DisplayMetrics();
    this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    this.density = displayMetrics.scaledDensity;
    this.items = new ArrayList<TabItem>();
    this.popupWindow = new PopupWindow(this.context);
    // The content view is inflated once here and reused by every show call; only the adapter is
    // replaced each time.
    this.popupWindow.setTouchInterceptor(new DismissTouchListener(this));
    this.contentView = this.inflater.inflate(2130903283, null);
    this.listView = ((ListView)this.contentView.findViewById(2131231331));
    this.titleView = ((TextView)this.contentView.findViewById(2131231330));
    this.popupWindow.setContentView(this.contentView);
  }

  // Counts the characters that do not fit in a single byte.
  private static int countNonAsciiChars(String paramString)
  {
    // A char survives the byte round trip only from U+0000 to U+007F, or from U+FF80 to U+FFFF,
    // where sign extension restores it. For example, U+6C49 comes back as 'I' and is counted.
    char[] arrayOfChar = paramString.toCharArray();
    int count = 0;
    for (int index = 0; index < arrayOfChar.length; index++)
    {
      if ((char)(byte)arrayOfChar[index] != arrayOfChar[index])
        count++;
    }
    return count;
  }

  /**
   * Uses a fixed title string resource and puts the drawable in the selected-icon slot, which
   * MenuItemAdapter shows on the right.
   */
  public final TabItem addDefaultTitleItem(int paramInt1, int paramInt2)
  {
    TabItem tabItem = new TabItem();
    tabItem.setIndex(paramInt1);
    tabItem.setTitle(this.context.getString(2131558936));
    tabItem.setSelectedIcon(this.context.getResources().getDrawable(paramInt2));
    this.items.add(tabItem);
    return tabItem;
  }

  /**
   * The index is stored on the TabItem for the listener to read and does not depend on the entry's
   * place in the list.
   */
  public final TabItem addItem(int paramInt1, int paramInt2)
  {
    TabItem tabItem = new TabItem();
    tabItem.setIndex(paramInt1);
    tabItem.setTitle(this.context.getString(paramInt2));
    this.items.add(tabItem);
    return tabItem;
  }

  /**
   * The normal icon appears to the left of the title in MenuItemAdapter; the returned TabItem can
   * still be changed before show.
   */
  public final TabItem addItemWithIcon(int paramInt1, int paramInt2, int paramInt3)
  {
    TabItem tabItem = new TabItem();
    tabItem.setIndex(paramInt1);
    tabItem.setTitle(this.context.getString(paramInt2));
    tabItem.setNormalIcon(this.context.getResources().getDrawable(paramInt3));
    this.items.add(tabItem);
    return tabItem;
  }

  public final void setItemSelectListener(MenuItemSelectListener menuItemSelectListener)
  {
    this.listener = menuItemSelectListener;
  }

  public final void show(View paramView)
  {
    // Fails before any window setup, so an empty menu never opens.
    if (this.items.size() == 0)
      throw new IllegalStateException("PopupMenu#add was not called with a menu item to display.");
    // Widest item in character units: title length (non-single-byte characters count twice) plus 2 per icon.
    int maxLength = 0;
    for (TabItem tabItem : this.items)
    {
      String str = tabItem.getTitle();
      int titleLength;
      if ((str != null) && (!"".equals(str)))
        titleLength = str.length() + countNonAsciiChars(str);
      else
        titleLength = 0;
      int withSelectedIcon = titleLength + (tabItem.getSelectedIcon() == null ? 0 : 2);
      int itemLength = (tabItem.getNormalIcon() == null ? 0 : 2) + withSelectedIcon;
      if (maxLength < itemLength)
        maxLength = itemLength;
    }
    // Worked example: density 2 and one entry "Settings" with a left icon gives 8 + 2 = 10 units.
    // Then 10 - 5 = 5, so the width is 170 + (int)(5 * 7.5 * 2) = 170 + 75 = 245 pixels.
    int width = (int)(this.baseWidth * this.density);
    if (maxLength > 5)
    {
      maxLength -= 5;
      width += (int)(maxLength * 7.5D * this.density);
    }
    this.popupWindow.setWidth(width);
    // -2 is WRAP_CONTENT, so the height follows the number of rows.
    this.popupWindow.setHeight(-2);
    this.popupWindow.setTouchable(true);
    this.popupWindow.setFocusable(true);
    // Outside-touchable lets the window receive ACTION_OUTSIDE, which the touch interceptor turns
    // into a dismiss.
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setAnimationStyle(16973826);
    this.popupWindow.setBackgroundDrawable(this.context.getResources().getDrawable(2130838802));
    // A fresh adapter on each call makes entries added since the previous show appear.
    MenuItemAdapter menuItemAdapter = new MenuItemAdapter(this, this.context, this.items);
    this.listView.setAdapter(menuItemAdapter);
    this.listView.setOnItemClickListener(new MenuItemClickListener(this));
    // Without an anchor the menu is centred (gravity 17) over the decor view, which requires the
    // context to be an Activity.
    if (paramView == null)
    {
      View view2 = ((Activity)this.context).getWindow().getDecorView();
      this.popupWindow.showAtLocation(view2, 17, 0, 0);
      return;
    }
    int[] arrayOfInt = new int[2];
    paramView.getLocationOnScreen(arrayOfInt);
    Rect rect = new Rect(arrayOfInt[0], arrayOfInt[1], arrayOfInt[0] + paramView.getWidth(), arrayOfInt[1] + paramView.getHeight());
    this.contentView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
    this.contentView.measure(-2, -2);
    // Screen coordinates put the popup's right edge on the anchor's right edge and its top at the
    // anchor's bottom. For example, with anchor right 700, bottom 200 and width 245, the popup
    // goes to x 455, y 200.
    this.popupWindow.showAtLocation(paramView, 0, rect.right - this.popupWindow.getWidth(), rect.bottom);
  }
}
