/*
 * Finishes an accepted group join request: when the server reports success, the applicant is
 * dropped from GroupApplyFragment's shared applyUsers list and the list redraws.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.ResponseCallback;

final class ApproveJoinCallback extends ResponseCallback {
	final GroupApplyActionListener listener;
	private final People people;

	ApproveJoinCallback(GroupApplyActionListener that, People users) {
		listener = that;
		people = users;
	}

    @Override
    public final void onSuccess(JsonResponse response) {
        // remove matches the entry through equals and leaves the list as is when nothing matches.
        listener.fragment.applyUsers.remove(people);
        listener.fragment.adapter.notifyDataSetChanged();
    }
}
