/*
 * Picks a directory for cached files. When external storage is mounted and
 * Android/data/<package>/cache there exists or can be created, that folder is used; otherwise the
 * internal cache directory is used. A myshine_amr subfolder inside it is then used if it exists or
 * can be made.
 */
package com.pelridex.myaura.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class CacheDirs {

    public static File getCacheDirectory(final Context context) {
        File appCacheDir = null;
        final String externalStorageState = Environment
                .getExternalStorageState();

        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            appCacheDir = CacheDirs.getExternalCacheDir(context);
        }

        // Covers both unmounted storage and an external folder that could not be created.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }

        final File f = new File(appCacheDir, "myshine_amr");
        // If the subfolder cannot be made, the parent cache directory is returned, so callers may
        // get either path.
        if (f.exists() || f.mkdir()) {
            appCacheDir = f;
        }

        return appCacheDir;
    }

    private static File getExternalCacheDir(final Context context) {
        final File dataDir = new File(new File(
                Environment.getExternalStorageDirectory(), "Android"), "data");
        final File appCacheDir = new File(
                new File(dataDir, context.getPackageName()), "cache");

        if (!appCacheDir.exists()) {
            // The .nomedia file goes into Android/data itself, not the package folder, and failing
            // to create it only logs a warning.
            try {
                new File(dataDir, ".nomedia").createNewFile();
            } catch (final IOException e) {
                Log.w(com.nostra13.universalimageloader.core.ImageLoader.TAG,
                        "Can't create \".nomedia\" file in application external cache directory",
                        e);
            }

            if (!appCacheDir.mkdirs()) {
                Log.w(com.nostra13.universalimageloader.core.ImageLoader.TAG,
                        "Unable to create external cache directory");
                // Null makes getCacheDirectory fall back to internal storage.
                return null;
            }
        }

        return appCacheDir;
    }
}
