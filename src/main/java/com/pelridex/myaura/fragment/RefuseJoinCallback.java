/*
 * Finishes a refused group join request: on server success the applicant is removed from
 * GroupApplyFragment's applyUsers, the list redraws, and the empty view appears once no
 * applications remain.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.ResponseCallback;

final class RefuseJoinCallback extends ResponseCallback {
	final GroupApplyActionListener listener;
	private final People people;

	RefuseJoinCallback(GroupApplyActionListener that, People users) {
		listener = that;
		people = users;
	}

    @Override
    public final void onSuccess(JsonResponse response) {
        listener.fragment.applyUsers.remove(people);
        listener.fragment.adapter.notifyDataSetChanged();
        // This only shows the empty view; GroupApplyListCallback is what hides it again.
        if (listener.fragment.applyUsers.size() == 0) {
            listener.fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
