/*
 * Callback handed the View that was selected.
 */
package com.pelridex.myaura.view;

import android.view.View;

public abstract interface ViewCallback2
{
  public abstract void onViewSelected(View paramView);
}
