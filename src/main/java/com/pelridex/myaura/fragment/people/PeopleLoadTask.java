/*
 * Fetches one page of people for the parent PeopleFragment, using its location, age range, gender
 * and search state, and merges the result into the fragment's peopleList. locationPending is set
 * while the request runs and is cleared again on cancel or completion. Outcomes go out on the
 * event bus as FeatureFlags. Cancelling posts vibrateEnabled, and a failed response or parse error
 * posts previewEnabled. Otherwise an object is posted that has soundEnabled set when 15 or more
 * people arrived. The list and grid fragments react by resetting indicators or reloading.
 */
package com.pelridex.myaura.fragment.people;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.config.FeatureFlags;

import java.util.ArrayList;

final class PeopleLoadTask extends BaseAsyncTask {
    final PeopleFragment fragment;

    private int offset;

    private boolean pending;

    /**
     * When true, existing entries are dropped before appending; it is also forced on when the
     * pagination reports exhaustion.
     */
    private boolean refresh;

    private ArrayList<People> people;

    private Pagination pagination;

    public PeopleLoadTask(PeopleFragment fragment, int offset, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
        pending = false;
        this.offset = offset;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return PeopleApi.findPeoples(MyAuraApplication.userId, fragment.currentLocation,
                fragment.settings.getProfileString("people_sns_config"), offset, fragment.maxAge,
                fragment.minAge, fragment.gender, fragment.locationResolved, fragment.searchRequested);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        fragment.locationPending = false;
        FeatureFlags featureFlags = new FeatureFlags();
        featureFlags.vibrateEnabled = true;
        MyAuraApplication.eventBus.post(featureFlags);
    }

    @Override
    protected final void onPreExecute() {
        fragment.locationPending = true;
    }

    @Override
    protected final void onPostExecute(Object object) {
        final JsonResponse response = (JsonResponse)object;
        if (response.isSuccess())
            try {
                people = PeopleApi.parsePeoples(response);
                pagination = PeopleApi.getPagination(response);
                // Only a refreshing load writes the parsed page to the people cache.
                if (refresh)
                    // save data to cache
                    fragment.settings.saveObjectInBackground("people_cache.data", people);
            }
            catch (DataConvertException de) {
                de.printStackTrace();
                fragment.settings.showNetworkError();
                FeatureFlags featureFlags = new FeatureFlags();
                featureFlags.previewEnabled = true;
                MyAuraApplication.eventBus.post(featureFlags);
                fragment.locationPending = false;
                return;
            }

        // An exhausted pagination turns the load into a refresh, so the list is replaced rather
        // than appended to.
        if (pagination != null && pagination.isExhausted()) {
            refresh = true;
        }
        if (response.isSuccess()) {
            // retryCount takes the total reported in the pagination and is the limit offset is
            // compared with below.
            fragment.retryCount = pagination.getTotal();
            if (refresh) {
                // list refresh, remove all existed data
                fragment.peopleList.clear();
                fragment.setPage(0);
                fragment.setOffset(0);
            }
            this.fragment.peopleList.addAll(people);
            FeatureFlags featureFlags = new FeatureFlags();
            // A page of 15 or more signals that more may follow, which the list fragments use to
            // enable load-more.
            if (people.size() >= 15)
                featureFlags.soundEnabled = true;
            MyAuraApplication.eventBus.post(featureFlags);
            // Offsets advance by a fixed 15 per page, e.g. 30 becomes 45; with a total of 40, 45
            // >= 40 clears listVisible.
            offset += 15;
            fragment.listVisible = true;
            if (offset >= fragment.retryCount) {
                fragment.listVisible = false;
            }
            fragment.loadedCount = offset;
        }
        else {
            fragment.settings.handleResponseError(response);
            FeatureFlags featureFlags = new FeatureFlags();
            featureFlags.previewEnabled = true;
            MyAuraApplication.eventBus.post(featureFlags);
        }
        fragment.locationPending = false;
    }
}
