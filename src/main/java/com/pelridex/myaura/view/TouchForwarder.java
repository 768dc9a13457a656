/*
 * Hands each touch event on its view to the owning HorizontalListView's gesture detector.
 */
package com.pelridex.myaura.view;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder
    implements android.view.View.OnTouchListener
{

    TouchForwarder(HorizontalListView horizontallistview)
    {
        super();
        owner = horizontallistview;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // The event counts as consumed exactly when the detector reports handling it.
        return owner.gestureDetector.onTouchEvent(motionevent);
    }

    final HorizontalListView owner;
}
