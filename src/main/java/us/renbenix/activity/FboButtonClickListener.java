/*
 * Click listener for the render screen's button; it keeps the activity that registered it, and a
 * click changes no state.
 */
package us.renbenix.activity;

import android.view.View;

final class FboButtonClickListener implements View.OnClickListener {
    final FBORenderActivity activity;

    FboButtonClickListener(FBORenderActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View$OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
    }
}
