/*
 * AsyncTask body for RequestManager.execute. It shows the manager's overlay before starting, runs
 * parseResponse in the background, then hides the overlay and calls the ResponseCallback in a
 * fixed order.
 */
package com.pelridex.myaura.util;

import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.rest.RestRequest;

final class RequestTask extends BaseAsyncTask {

    final RequestManager requestManager;
    private final ResponseCallback callback;
    private final RestRequest request;

    RequestTask(RequestManager requestManager, ResponseCallback callback, RestRequest request) {
        this.requestManager = requestManager;

        this.callback = callback;
        this.request = request;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return RequestManager.parseResponse(this.request);
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse response = (JsonResponse) result;
        super.onPostExecute(response);
        if (this.requestManager.showLoading) {
            this.requestManager.loading.hideSpinner();
        }
        ResponseCallback callback = this.callback;
        AppHelper cache = this.requestManager.cache;
        // The order is onDataReady, then onError or onSuccess, then onEnd. onError also gets the
        // manager's AppHelper, and it receives null responses as well as responses whose isSuccess
        // is false.
        callback.onDataReady();
        if (response == null || !response.isSuccess()) {
            callback.onError(cache, response);
        } else {
            callback.onSuccess(response);
        }
        callback.onEnd();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (this.requestManager.showLoading) {
            this.requestManager.loading.show();
        }
        this.callback.onStart();
    }
}
