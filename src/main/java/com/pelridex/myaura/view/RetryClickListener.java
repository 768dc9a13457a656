/*
 * Retry button handler on an XListView that disables the button and asks the list to retry
 * loading.
 */
package com.pelridex.myaura.view;

import android.view.View;

final class RetryClickListener
  implements View.OnClickListener
{
  final XListView listView;

  RetryClickListener(XListView xListView)
  {
    this.listView = xListView;
  }

  public final void onClick(View paramView)
  {
    // Disabling comes first, so further taps are ignored until the button is enabled again.
    this.listView.retryButton.setEnabled(false);
    this.listView.retryLoad();
  }
}
