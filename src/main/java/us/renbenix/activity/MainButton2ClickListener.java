/*
 * Click listener for the main screen's second button; it keeps the MainActivity that registered
 * it, and a click changes nothing.
 */
package us.renbenix.activity;

import android.view.View;

final class MainButton2ClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainButton2ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View$OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
    }
}
