/*
 * Handler that, for any message regardless of its contents, puts the activity's bitmap field into
 * its image view on the handler's thread.
 */
package us.renbenix.activity;

import android.os.Handler;
import android.os.Message;

final class FboRenderHandler extends Handler {
    final FBORenderActivity activity;

    FboRenderHandler(FBORenderActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg) {
        activity.imageView.setImageBitmap(activity.bitmap);
    }
}
