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
        // A data change refreshes in place, while invalidation also resets the view.
        HorizontalListView.access$100(owner);
        HorizontalListView.access$500(owner);
        owner.refreshState();
        owner.invalidate();
        owner.requestLayout();
    }

    @Override
    public final void onInvalidated()
    {
        HorizontalListView.access$500(owner);
        owner.refreshState();
        owner.reset();
        owner.invalidate();
        owner.requestLayout();
    }

    final HorizontalListView owner;
}
