package com.pelridex.myaura.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class MenuAdapter extends BaseAdapter
{
  private Context context;
  private List<MenuItem2> items;
  final SocialMenuFragment owner;

  public MenuAdapter(SocialMenuFragment fragment, Context context, List items)
  {
    this.owner = fragment;
    this.context = context;
    this.items = items;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  /**
   * Returns the section id rather than the position, which is what onItemClick relies on.
   */
  public final long getItemId(int position)
  {
    return ((MenuItem2)this.items.get(position)).id;
  }

  /**
   * Recycled rows get every part reset, badge and background included, so an old count or
   * highlight never carries over.
   */
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    TextView textView;
    View view = convertView;
    if (view == null)
    	view = LayoutInflater.from(this.context).inflate(2130903265, null);
    MenuItem2 menuItem = (MenuItem2)this.items.get(position);
    ImageView iconView = (ImageView)view.findViewById(2131231425);
    iconView.setImageResource(menuItem.iconRes);
    TextView labelView = (TextView)view.findViewById(2131231426);
    labelView.setText(menuItem.title);
    textView = (TextView)view.findViewById(2131231427);
    // Only exactly 0 hides the badge. Any other count, such as 3, is shown as text "3".
    if (menuItem.badgeCount != 0)
    {
      textView.setText(new StringBuilder(String.valueOf(menuItem.badgeCount)).toString());
      textView.setVisibility(View.VISIBLE);
    }
    else
    {
      textView.setVisibility(View.GONE);
    }
    if (menuItem.id == this.owner.selectedPosition)
      view.setBackgroundResource(2130838668);
    else
      view.setBackgroundDrawable(null);
    return view;
  }
}
