/*
 * Background thread that serializes one object into a private app file, replacing any earlier file
 * with that name; a null payload writes nothing.
 */
package com.pelridex.myaura.util;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

final class ObjectSaveThread extends Thread {

    final AppHelper appHelper;
    private final Object payload;
    private final String fileName;

    ObjectSaveThread(AppHelper appHelper, Object payload, String fileName) {
        this.appHelper = appHelper;

        this.payload = payload;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        super.run();
        if (payload != null) {
            ObjectOutputStream bufSave = null;
            try {
                // The old file is deleted before the new stream is opened.
                this.appHelper.deleteFileQuietly(this.fileName);
                FileOutputStream os = this.appHelper.context
                        .openFileOutput(this.fileName,
                                Context.MODE_PRIVATE);
                bufSave = new ObjectOutputStream(os);
                // writeObject throws NotSerializableException if anything in the payload graph is
                // not serializable; that exception is logged by the catch below.
                bufSave.writeObject(this.payload);
                bufSave.close();
            } catch (Exception ex) {
                Log.e("ex", ex.getMessage(), ex);
            } finally {
                // This close covers exceptions thrown before the close in the try block; closing
                // an already closed stream again has no effect.
                if (bufSave != null) {
                    try {
                        bufSave.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
