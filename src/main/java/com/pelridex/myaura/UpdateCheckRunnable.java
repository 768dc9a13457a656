/*
 * Runs the delayed update check for LoadSettingTask. A version type of "force", ignoring
 * surrounding spaces, makes the update forced, and a null type does not. Any exception from the
 * check is swallowed.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.Version;

final class UpdateCheckRunnable implements Runnable {
    final LoadSettingTask loadTask;
    private final Version version;

    UpdateCheckRunnable(LoadSettingTask loadTask, Version version) {
        this.loadTask = loadTask;
        this.version = version;
    }

    public final void run() {
        boolean isForce = false;
        if (version.getType() != null) {
            isForce = "force".equals(version.getType().trim());
        }
        try {
            loadTask.activity.preferences.checkForUpdate(version, loadTask.activity, false, isForce);
        } catch (Exception e) {
        }
    }
}
