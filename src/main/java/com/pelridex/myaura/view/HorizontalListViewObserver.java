/*
 * Relays adapter data-set notifications to the owning HorizontalListView. Each notification clears
 * the pressed state, redraws the view and asks for a new layout.
 */
package com.pelridex.myaura.view;

import android.database.DataSetObserver;

final class HorizontalListViewObserver extends DataSetObserver
{

    HorizontalListViewObserver(HorizontalListView horizontallistview)
    {
        super();
        owner = horizontallistview;
    }

    @Override
    public final void onChanged()
    {
        owner.markDataChanged();
        owner.clearPressedState();
        owner.refreshDrawableState();
        owner.invalidate();
        owner.requestLayout();
    }

    @Override
    public final void onInvalidated()
    {
        owner.clearPressedState();
        owner.refreshDrawableState();
        // Unlike onChanged, an invalidated data set resets the view instead of only marking the
        // data as changed.
        owner.reset();
        owner.invalidate();
        owner.requestLayout();
    }

    final HorizontalListView owner;
}
