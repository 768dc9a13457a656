/*
 * Runs a RestRequest as a background RequestTask, turns the fetched JSON into a JsonResponse and
 * reports it to a ResponseCallback on the main thread. Each manager is built per Context through
 * create() and owns an AppHelper for that context plus a LoadingOverlay. RequestTask reads the
 * showLoading flag and the overlay when the task starts and when it ends, so the setters must be
 * called before execute. Each task is registered in TaskRegistry under the context's toString()
 * value.
 */
package com.pelridex.myaura.util;

import android.content.Context;
import android.os.AsyncTask;

import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskRegistry;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.rest.RestRequest;

import org.json.JSONObject;

public final class RequestManager {
    boolean showLoading = true;
    private Context context;
    AppHelper cache;
    LoadingOverlay loading;

    private RequestManager(Context context) {
        this.context = context;
        this.cache = new AppHelper(this.context);
        this.loading = new LoadingOverlay(context, (byte) 0);
    }

    public static RequestManager create(Context context) {
        return new RequestManager(context);
    }

    /**
     * Never returns null. A null JSON body becomes code -500 with an error attached, and any
     * exception is stored as the error with the other fields left unset. A missing "status" gives
     * code -1.
     */
    static JsonResponse parseResponse(RestRequest restRequest) {
        JsonResponse response = new JsonResponse();
        try {
            JSONObject jsonResult = restRequest.fetchJson();
            if (jsonResult != null) {
                response.setData(jsonResult.opt("data"));
                response.setMessage(jsonResult.optString("msg"));
                response.setCode(jsonResult.optInt("status", -1));
                response.setDetail(restRequest.getPath());
            } else {
                response.setCode(-500);
                response.setMessage("Error 500: Internal Server Error");
                response.setError(new Exception("Error 500: Internal Server Error"));
                response.setDetail(restRequest.getPath());
            }
        } catch (Exception e) {
            response.setError(e);
            e.printStackTrace();
        }
        return response;
    }

    public final AsyncTask<Void, Void, JsonResponse> execute(RestRequest restRequest, ResponseCallback callback) {
        BaseAsyncTask<Void, Void, JsonResponse> task = new RequestTask(this, callback, restRequest);
        task.executeTask(new Void[0]);
        // The key is the context's toString() value, so every task started through managers for
        // the same context instance shares one key.
        TaskRegistry.addTask(this.context.toString(), task);
        return task;
    }

    /**
     * Dismisses the current overlay before the new one replaces it, and returns this for chaining.
     */
    public final RequestManager setLoadingIndicator(LoadingOverlay loadingSpinner) {
        if (this.loading != null) {
            this.loading.dismiss();
        }
        this.loading = loadingSpinner;
        return this;
    }

    public final RequestManager setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }
}
