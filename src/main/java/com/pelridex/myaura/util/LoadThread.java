/*
 * Worker thread for one BitmapLoader.load cache miss: it downloads and decodes the URL off the
 * calling thread, caches the result, then posts it to the handler with what 0.
 */
package com.pelridex.myaura.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class LoadThread extends Thread {

    final BitmapLoader bitmapLoader;
    private final String url;
    private final Handler handler;

    LoadThread(BitmapLoader bitmapLoader, String url, Handler handler) {
        this.bitmapLoader = bitmapLoader;

        this.url = url;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapLoader.decodeUrl(this.url);
        // A failed download stores a reference to null, which load later finds empty and removes.
        this.bitmapLoader.bitmapCache.put(this.url, new SoftReference<Bitmap>(
                bitmap));

        Message message = this.handler.obtainMessage(0, bitmap);

        this.handler.sendMessage(message);
    }
}
