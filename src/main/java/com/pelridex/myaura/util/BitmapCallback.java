/*
 * Receives bitmaps from background loads; the bitmap is null when the download or decode fails.
 */
package com.pelridex.myaura.util;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
