/*
 * Applies one page of groups to a GroupListFragment2. It parses the "list" array from the response
 * object, replaces or extends the fragment's groups, refreshes the adapter, and updates the
 * load-more and empty states. onDataReady reports completion back through
 * GroupListFragment2.finishListLoading. The callback reads and changes the fragment's
 * package-visible fields directly.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.List;

import org.json.JSONObject;

final class GroupListCallback2 extends ResponseCallback {

    final GroupListFragment2 fragment;
    /**
     * True for a refresh: the list is cleared first and scrolled back to the top.
     */
    private final boolean clear;

    GroupListCallback2(GroupListFragment2 fragment, boolean clear) {
        this.fragment = fragment;
        this.clear = clear;
    }

    @Override
    public final void onDataReady() {
        GroupListFragment2.finishListLoading(this.fragment);
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        try {
            List<Group> groups = JsonMapper.fromJsonArray(Group.class,
                    ((JSONObject) response.getData())
                            .optJSONArray("list"));

            // A page at offset 0 is also treated as a new list. A first load therefore replaces
            // the list even when clear is false.
            if ((this.clear) || (this.fragment.offset == 0)) {
                this.fragment.groups.clear();
            }

            this.fragment.groups.addAll(groups);

            this.fragment.groupAdapter.notifyDataSetChanged();

            // A short page means there is no more data. With a page size of 20, a page of 7 turns
            // off pull-to-load, while a full page of 20 keeps it on.
            if (groups.size() < PeopleApi.pageSize) {
                this.fragment.listView.setPullLoadEnable(false);
            } else {
                this.fragment.listView.setPullLoadEnable(true);
            }

            if (this.clear) {
                fragment.listView.setSelection(0);
            }

            // The empty view depends on the whole accumulated list, not just this page.
            if (this.fragment.groups.size() == 0) {
                this.fragment.emptyView.setVisibility(View.VISIBLE);

            } else {
                this.fragment.emptyView.setVisibility(View.GONE);
            }

        } catch (DataConvertException e) {
            e.printStackTrace();
            this.fragment.appUtils.showNetworkError();
        }
    }
}
