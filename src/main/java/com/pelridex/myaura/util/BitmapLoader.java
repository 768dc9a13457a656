/*
 * Decodes bitmaps from local files or URLs and keeps a per-URL cache of soft references to them.
 * load() answers from the cache while the referenced bitmap is still alive. Otherwise it starts a
 * LoadThread, which downloads through decodeUrl, stores the result in bitmapCache and posts it to
 * a LoadHandler that calls the BitmapCallback. Both decoders first read the whole stream into a
 * byte array, so the same bytes can go to ImageUtils.decodeBoundsOptions and then to
 * BitmapFactory.decodeByteArray.
 */
package com.pelridex.myaura.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.pelridex.myaura.config.ServerConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

public final class BitmapLoader {

    /**
     * Created lazily on the first getInstance call.
     */
    private static BitmapLoader instance;

    /**
     * Keyed by URL and package-visible because LoadThread writes to it. Soft references let the
     * garbage collector reclaim bitmaps under memory pressure, so an entry can outlive its bitmap.
     */
    HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();

    /**
     * Returns null when the file cannot be read or the bytes cannot be decoded; an IOException is
     * printed, not thrown.
     */
    public static Bitmap decodeFile(File file) {
        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        Bitmap bitmap = null;
        try {
            is = new BufferedInputStream(new FileInputStream(file), 4096);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            os = new BufferedOutputStream(baos, 4096);
            copyStream(is, os);
            // The flush moves the buffered tail into baos; without it, toByteArray could miss up
            // to the last 4096 bytes.
            os.flush();
            byte[] imageData = baos.toByteArray();
            BitmapFactory.Options opts = ImageUtils.decodeBoundsOptions(imageData);
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, opts);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
        return bitmap;
    }

    /**
     * Same pipeline as decodeFile, but it reads the URL's stream and logs rather than prints on
     * IOException, returning null. The URL itself is logged only outside product mode.
     */
    public static Bitmap decodeUrl(String url) {
        InputStream is = null;
        BufferedOutputStream os = null;
        Bitmap bitmap = null;
        if (ServerConfig.isNotProductMode()) {
            Log.d("MyShine", "load:" + url);
        }
        try {
            is = new BufferedInputStream(new URL(url).openStream(), 4096);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            os = new BufferedOutputStream(baos, 4096);
            copyStream(is, os);
            os.flush();
            byte[] imageData = baos.toByteArray();
            BitmapFactory.Options opts = ImageUtils.decodeBoundsOptions(imageData);
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, opts);
        } catch (IOException e) {
            Log.e("loader", "Could not load Bitmap from: " + url);
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
        return bitmap;
    }

    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    /**
     * Null-tolerant close that logs instead of throwing, so each finally block above still reaches
     * its second close.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            Log.e("loader", "Could not close stream", e);
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1; it neither flushes nor closes either
     * stream.
     */
    private static void copyStream(InputStream is, OutputStream os)
            throws IOException {
        byte[] bytes = new byte[4096];
        int count;
        while ((count = is.read(bytes)) != -1) {
            os.write(bytes, 0, count);
        }
    }

    /**
     * Returns the cached bitmap for the URL, or null after starting a
     * background load that reports to the callback.
     */
    public final Bitmap load(String url, BitmapCallback callback) {
        Bitmap bitmap = null;
        // A null or empty URL returns null at once; no load starts, and the callback is never
        // called.
        if (url == null || "".equals(url))
            return bitmap;
        // An entry whose referent has been collected is removed and falls through to a fresh
        // download.
        if (bitmapCache.containsKey(url)) {
            bitmap = bitmapCache.get(url).get();
            if (bitmap != null) {
                return bitmap;
            } else {
                bitmapCache.remove(url);
                Log.e("TAG", "cache bitmap is null");
            }
        }
        // LoadHandler is created on the calling thread and binds to that thread's Looper, so load
        // must be called from a Looper thread such as the main thread.
        LoadHandler handler = new LoadHandler(this, callback, url);
        LoadThread thread = new LoadThread(this, url, handler);
        thread.start();
        return bitmap;
    }
}
