/*
 * Shows a list of titled items in a popup window, either centred on the screen or just beside an
 * anchor view. addItem must run at least once before show, which throws on an empty list. show
 * builds the adapter and click listener each time and places the window. A touch outside closes
 * it, and the selection listener is held for the item click handler.
 */
package com.pelridex.myaura.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelridex.myaura.R;

import java.util.ArrayList;
import java.util.List;

public final class PopupMenu {
	private Context context;
	ItemSelectListener menuItemListener;
	List<TabItem> items;
	LayoutInflater inflater;
	PopupWindow popupWindow;
	private WindowManager windowManager;
	private float density;
	/**
	 * Width in scaled density units, converted to pixels in show.
	 */
	private int menuWidth = 120;
	private ListView listView;
	private View menuView;
	private TextView messageView;
	
	public PopupMenu(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// scaledDensity also follows the user's font size, so the menu widens with larger text.
		density = metrics.scaledDensity;
		items = new ArrayList<TabItem>();
		this.popupWindow = new PopupWindow(context);
		// The interceptor sees every touch on the popup and closes it on an outside touch.
		this.popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
		menuView = this.inflater.inflate(R.layout.popup_menu_view_layout, null);
		listView = (ListView)menuView.findViewById(R.id.popup_menu_items);
		messageView = (TextView)menuView.findViewById(R.id.empty_data_hint);
		this.popupWindow.setContentView(menuView);
	}
	
	/**
	 * Titles are resolved at once from the string resource. Items keep their insertion order, and
	 * the index is stored as given.
	 */
	public final TabItem addItem(int index, int titleRes) {
		TabItem item = new TabItem();
		item.setIndex(index);
		item.setTitle(this.context.getString(titleRes));
		this.items.add(item);
		return item;
	}
	
	public final void show(View anchor) {
		boolean bShowDown = true;
		if (this.items.size() == 0) {
			// Calling show with no items fails here, before any window setup.
			throw new IllegalStateException("PopupMenu#add was not called with a menu item to display.");
		}
		// With density 2.0 the 120 unit width becomes 240 px.
		int menuWidth = (int)(this.menuWidth * this.density);
		popupWindow.setWidth(menuWidth);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.popup_menu_view_bg));
		PopupItemAdapter adapter = new PopupItemAdapter(this, context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PopupItemClickListener(this));
		if (anchor == null) {
			// A null anchor centres the menu over the window, which requires the context to be an
			// Activity.
			anchor = ((Activity)context).getWindow().getDecorView();
			popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		} else {
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			Rect rect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
			menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// The height is measured before showing so the code can decide whether the menu fits
			// below the anchor.
			menuView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int menuHeight = menuView.getMeasuredHeight();
			int screenHeight = windowManager.getDefaultDisplay().getHeight();
			// The right edge is aligned 15 px inside the anchor's right edge: right 700 with width
			// 240 gives x 445.
			int xOffset = rect.right - popupWindow.getWidth() - 15;
			int yOffset;
			// Drops down from the anchor's bottom unless the menu would pass the screen's bottom. For
			// example, bottom 150 and menu 300 on a 1280 px screen give 450 ≤ 1280, so it shows
			// below.
			if (rect.bottom + menuHeight > screenHeight) {
				bShowDown = false;
			}
			if (bShowDown) {
				// Below, the menu overlaps the anchor by 10 px; above, it ends 8 px below the
				// anchor's top.
				yOffset = rect.bottom - 10;
			} else {
				yOffset = rect.top - menuHeight + 8;
			}
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset);
		}
	}
	
	public final void setMenuItemListener(ItemSelectListener menuItemListener) {
		this.menuItemListener = menuItemListener;
	}
	
}
