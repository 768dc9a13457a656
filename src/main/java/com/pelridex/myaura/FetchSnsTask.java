/*
 * Loads the SNS list and tag groups for the newbie guide in the background, behind a loading
 * dialog that cannot be cancelled. On success the lists are cached to preference files, stored on
 * MyAuraApplication and saved as SNS config, and then the guide views are built. A failed or null
 * response, or any exception while parsing, ends with the guide dialog instead of initViews.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.api.SystemApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.LoadingDialog;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.bean.TagGroup;

import java.util.ArrayList;

import org.json.JSONObject;

final class FetchSnsTask extends BaseAsyncTask {
    final NewbieGuideActivity activity;
    /**
     * Created in the constructor so that onPreExecute can show it and onPostExecute can dismiss
     * it.
     */
    LoadingDialog progressDialog;

    FetchSnsTask(NewbieGuideActivity activity) {
        this.activity = activity;
        this.progressDialog = new LoadingDialog(activity);
    }

    protected final Object doInBackground(Object...params) {
        return SystemApi.getResources();
    }

    protected final void onPostExecute(Object result) {
        JsonResponse response = (JsonResponse) result;
        // Dismissed before the response is checked, so every outcome, null included, clears the
        // dialog.
        this.progressDialog.dismiss();
        if (response != null && response.isSuccess()) {
            try {
                JSONObject allSns = (JSONObject) response.getData();
                
                ArrayList<Sns> list = SystemApi.getSnsList(
                        allSns.optJSONArray("allSNS"));
                ArrayList<TagGroup> tagList = SystemApi.getTagGroups(
                        allSns.optJSONArray("tagGroups"));
                this.activity.preferences.saveObjectInBackground("snses.dat", list);
                this.activity.preferences.saveObjectInBackground("tags.dat", tagList);
                MyAuraApplication.setSnsList(list);
                MyAuraApplication.setTagGroups(tagList);
                NewbieGuideActivity.saveSnsConfig(activity, list);
                // An empty tag list shows the guide dialog and still goes on to initViews.
                if (MyAuraApplication.tagList.size() == 0) {
                    NewbieGuideActivity.showGuideDialog(activity);
                }
                activity.initViews();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                this.activity.preferences.showNetworkError();
            }
        } 
        NewbieGuideActivity.showGuideDialog(activity);
    }

    protected final void onPreExecute() {
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
    }
}
