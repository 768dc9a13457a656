/*
 * Routes analytics calls to the com.umeng.analytics class a_2, either directly on the caller's
 * thread or through the StatEventTask and StatPageTask background tasks. The static block
 * configures a_2 with MyAuraApplication.appContext the first time any method here is used, so that
 * context must already be set by then. trackEvent, trackEventWithParams and trackEventLabel print
 * and swallow any exception, while trackActivityCreate, trackPause and trackResume let exceptions
 * reach the caller.
 */
package com.pelridex.myaura.util;

import android.app.Activity;
import android.content.Context;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.config.ServerConfig;
import com.umeng.analytics.a_2;

import java.util.HashMap;

public final class AnalyticsHelper {

    static {
        initAnalytics(MyAuraApplication.appContext);
    }

    /**
     * Has no body, but calling it still triggers class initialization, which runs the static block
     * above.
     */
    public static void init() {

    }

    public static void trackActivityCreate(Activity activity) {
        // The activity's local class name is passed as the value for the "OnCreate" key.
        a_2.a(activity, "OnCreate", activity.getLocalClassName());
    }

    public static void trackEvent(Activity activity, String eventKey) {
        try {
            a_2.a(activity, eventKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEventWithParams(Activity activity, String eventKey, HashMap<String, String> map) {
        try {
            a_2.a(activity, eventKey, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public, so it can run again with another context after the static block has already called
     * it once.
     */
    public static void initAnalytics(Context context) {
        com.umeng.common.a_2.a = false;
        a_2.a(ServerConfig.isNotProductMode());
        a_2.b();
        a_2.a();
        a_2.c();
        a_2.c(context);
    }

    public static void trackEventLabel(Context context, String eventKey, String label) {
        try {
            a_2.a(context, eventKey, label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackPause(Activity activity) {
        a_2.b(activity);
    }

    public static void recordEventAsync(Activity activity, String eventName) {
        new StatEventTask(activity, eventName).executeTask(new Void[0]);
    }

    public static void trackResume(Activity activity) {
        a_2.a(activity);
    }


    public static void recordPageAsync(Activity activity, String pageName) {
        new StatPageTask(activity, pageName).executeTask(new Void[0]);
    }
}
