/*
 * Base activity that gives subclasses a session helper, toast shortcuts and shared lifecycle work.
 * The helper is only built in onCreate, so getPreference, savePreference, saveResponse,
 * getSessionManager and logout work only after that point. Resume and pause are reported to
 * analytics. On destruction, the activity cancels both its own tracker and the registry tasks
 * keyed by its toString() value.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.pelridex.myaura.base.TaskRegistry;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;

public class BaseActivity extends Activity {
    private AppHelper sessionManager;

    /**
     * Shared with subclasses; onDestroy calls cancelRunning on it.
     */
    public TaskTracker lifecycleTracker = new TaskTracker();

    public final String getPreference(String key) {
        return sessionManager.getProfileString(key);
    }

    public final void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public final void saveResponse(JsonResponse response) {
        sessionManager.handleResponseError(response);
    }

    public final void savePreference(String key, String value) {
        sessionManager.saveProfileString(key, value);
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public final AppHelper getSessionManager() {
        return sessionManager;
    }

    public final void logout() {
        sessionManager.showNetworkError();
    }

    /**
     * Runs on every resume; subclasses may override it to change or skip the reset of
     * MyAuraApplication.updateAvailable.
     */
    protected void clearLoginFlag() {
        MyAuraApplication.updateAvailable = false;
    }

    // activity methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new AppHelper(this);
        AnalyticsHelper.trackActivityCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleTracker.cancelRunning();
        // The key is this instance's toString(), so only tasks registered under that same string
        // are cancelled.
        TaskRegistry.cancelTasks(toString());
        AnalyticsHelper.init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.trackPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearLoginFlag();
        AnalyticsHelper.trackResume(this);
    }
}
