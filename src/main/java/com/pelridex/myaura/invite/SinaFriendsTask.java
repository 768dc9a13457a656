/*
 * Loads one page of social-network friends for the activity's access token, user id and offset,
 * appends them to the activity's peoples list and rebuilds the PeopleAdapter over it. A loading
 * overlay is shown before the request and hidden on completion, and refreshView is called on the
 * activity before the result is inspected. Load-more is turned off once offset plus page size
 * reaches the reported total.
 */
package com.pelridex.myaura.invite;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.pelridex.myaura.R;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.bean.People;

import java.util.ArrayList;

final class SinaFriendsTask extends AsyncTask {

    LoadingOverlay progress;

    private SinaFriendsTask(InviteSinaActivity activity) {
        super();

        this.activity = activity;
        this.progress = new LoadingOverlay(activity);
    }

    SinaFriendsTask(InviteSinaActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return PeopleApi.getSnsFriends(activity.accessToken, activity.userId, activity.offset);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object o) {
        JsonResponse errorResponse = (JsonResponse)o;
        progress.hideSpinner();
        InviteSinaActivity.refreshView(activity);

        if (errorResponse != null && errorResponse.isSuccess()) {
            try {
                activity.listView.setVisibility(View.VISIBLE);
                // New people are appended, so earlier pages stay in the list, and a fresh adapter
                // over the whole list is set each time.
                ArrayList people = PeopleApi.parsePeoples(errorResponse);

                for(int i = 0; i < people.size(); ++i)
                    activity.peoples.add((People)people.get(i));

                if(activity.peoples.size() > 0) {
                    activity.contentView.setVisibility(View.VISIBLE);
                    activity.adapter = new PeopleAdapter(activity, activity.peoples);
                    activity.listView.setAdapter(activity.adapter);
                    Pagination pageInfo = PeopleApi.getPagination(errorResponse);
                    // For example, offset 40 with page size 20 and total 55 gives 60 >= 55, so
                    // load-more is disabled.
                    if(activity.offset + PeopleApi.pageSize >= pageInfo.getTotal())
                        activity.listView.setLoadMoreEnabled(false);

                    activity.loadMoreView.setVisibility(View.VISIBLE);
                } else {
                    // The list is hidden only when nothing has been accumulated across all pages
                    // so far.
                    Toast.makeText(activity, R.string.label_empty_connect_people, 0).show();
                    activity.listView.setVisibility(View.GONE);
                }

                return;
            } catch(DataConvertException ex) {
                ex.printStackTrace();
                activity.showDataError();
                return;
            }
        }

        // Null or unsuccessful responses are passed to the activity's handleError.
        activity.handleError(errorResponse);
    }

    @Override
    protected final void onPreExecute() {
        progress.show();
    }

    final InviteSinaActivity activity;
}
