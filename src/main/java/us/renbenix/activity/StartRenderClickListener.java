/*
 * Opens FBORenderActivity with no extras, so that screen renders its default demo image.
 */
package us.renbenix.activity;

import android.content.Intent;
import android.view.View;

final class StartRenderClickListener implements View.OnClickListener {
    final MainActivity activity;

    StartRenderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View$OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
        // The application context only names the target; starting through the activity keeps the
        // new screen in the activity's task.
        Intent i = new Intent(activity.getApplicationContext(), FBORenderActivity.class);
        activity.startActivity(i);
    }
}
