/*
 * Grid view that sends empty-view requests to its owning pull-to-refresh grid. The owner can then
 * set the real empty view through onViewSelected.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

final class EmptyViewGridView extends GridView implements ViewCallback2 {

  PullToRefreshGridView owner;

  public EmptyViewGridView(PullToRefreshGridView onwer, Context context, AttributeSet attrs) {
    super(context, attrs);
    this.owner = onwer;
  }

  @Override
  public void onViewSelected(View view) {
    // Calls the superclass directly so that it does not loop back into the owner redirect in
    // setEmptyView below.
    super.setEmptyView(view);
  }

  @Override
  public ContextMenu.ContextMenuInfo getContextMenuInfo() {
    return super.getContextMenuInfo();
  }

  @Override
  public void setEmptyView(View emptyView) {
    owner.setEmptyView(emptyView);
  }

}
