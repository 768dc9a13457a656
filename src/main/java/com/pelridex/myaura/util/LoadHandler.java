/*
 * Handler created by BitmapLoader.load that passes the bitmap in each message's obj to the
 * callback on the thread that created it; a null callback drops the result.
 */
package com.pelridex.myaura.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class LoadHandler extends Handler {

    final BitmapLoader bitmapLoader;
    private final String url;
    private final BitmapCallback callback;

    LoadHandler(BitmapLoader bitmapLoader, BitmapCallback callback, String url) {
        this.bitmapLoader = bitmapLoader;

        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.callback != null) {
            this.callback.onBitmapLoaded((Bitmap) message.obj);
        }
    }
}
