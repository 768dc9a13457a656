/*
 * A Runnable that asks the owning HorizontalListView for a fresh layout each time it runs.
 */
package com.pelridex.myaura.view;

final class LayoutRunnable
    implements Runnable
{

    LayoutRunnable(HorizontalListView horizontallistview)
    {
        super();
        owner = horizontallistview;
    }

    @Override
    public final void run()
    {
        owner.requestLayout();
    }

    final HorizontalListView owner;
}
