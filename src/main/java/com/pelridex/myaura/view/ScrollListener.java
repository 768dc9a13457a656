/*
 * Marker interface extending the platform list scroll listener, adding no methods.
 */
package com.pelridex.myaura.view;

import android.widget.AbsListView;

public abstract interface ScrollListener extends AbsListView.OnScrollListener
{
}
