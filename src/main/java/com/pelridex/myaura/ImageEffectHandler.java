/*
 * Completes an effect render: it hides the progress dialog, shows the new resultBitmap, and frees
 * the previous result and the pixel buffer.
 */
package com.pelridex.myaura;

import android.os.Handler;
import android.os.Message;

final class ImageEffectHandler extends Handler {

    final ImageEffectActivity activity;

    ImageEffectHandler(ImageEffectActivity imageEffectActivity) {
        activity=imageEffectActivity;
    }

    @Override
	public final void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        activity.previewView.setImageBitmap(activity.resultBitmap);
        // tempBitmap holds the result being replaced. It is recycled unless it is already recycled
        // or is the shared original, which is still displayed elsewhere.
        if(activity.tempBitmap!=null&&!activity.tempBitmap.isRecycled()&&activity.tempBitmap!=ImageEffectActivity.sharedBitmap){
            activity.tempBitmap.recycle();
            activity.tempBitmap = null;
        }
        activity.releasePixels();
        System.gc();
    }
}
