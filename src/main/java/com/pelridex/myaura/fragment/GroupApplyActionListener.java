/*
 * Turns the accept and reject actions of the group application list into server calls. Each
 * handler sends a GET to the approve or refuse endpoint with the current user id, the group id
 * from GroupApplyFragment and the applicant's foreign id. The applicant is then passed to a
 * callback that removes it from the fragment's list on success.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.adapter.ApplyListener;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.RequestManager;

final class GroupApplyActionListener implements ApplyListener {
    /**
     * Package-visible because ApproveJoinCallback and RefuseJoinCallback reach the fragment's
     * list, adapter and empty view through this field.
     */
    final GroupApplyFragment fragment;

    GroupApplyActionListener(GroupApplyFragment that) {
    	fragment = that;
	}
    
    @Override
    public final void onAccept(People people) {
        String myAuraId = MyAuraApplication.userId;
        // The fragment's group is only set in its onCreate, so these handlers rely on that having
        // run.
        String groupId = fragment.group.getId();
        String foreignId = people.getForeignId();

        RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/approveJoinGroup"), RequestMethod.GET);
        request.addParam("myAuraId", myAuraId);
        request.addParam("groupId", groupId);
        request.addParam("foreignId", foreignId);

        RequestManager.create(fragment.getActivity()).execute(request, new ApproveJoinCallback(this, people));
    }

    @Override
    public final void onReject(People people) {
        String myAuraId = MyAuraApplication.userId;
        String groupId = fragment.group.getId();
        String foreignId = people.getForeignId();

        RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/refuseJoinGroup"), RequestMethod.GET);
        request.addParam("myAuraId", myAuraId);
        request.addParam("groupId", groupId);
        request.addParam("foreignId", foreignId);

        RequestManager.create(fragment.getActivity()).execute(request, new RefuseJoinCallback(this, people));
    }
}
