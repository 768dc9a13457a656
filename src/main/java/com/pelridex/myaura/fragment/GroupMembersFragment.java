/*
 * Lists the members of the group passed in the activity intent, loading them in pages through
 * getGroupMembers and GroupMembersCallback, which fills the members list shared with
 * GroupMemberAdapter. onCreate must read the group before onCreateView builds the adapter and
 * onActivityCreated sends the first request. Pull-to-refresh restarts from offset 0 and replaces
 * the list, load-more continues from the current size, and scrolling pauses image loading until
 * shortly after the list stops.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.GroupMemberAdapter;
import com.pelridex.myaura.adapter.MemberListener;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersFragment extends Fragment implements OnScrollListener, OnItemClickListener,
        RefreshListener {

    XListView listView;
    GroupMemberAdapter adapter;

    /**
     * The same list object is handed to the adapter and changed in place by the callbacks.
     */
    List<People> members = new ArrayList<People>();
    Group group;
    private int offset = 0;
    /**
     * Handed to the adapter as its MemberListener, so choosing a member there sends the kick-out
     * request.
     */
    private MemberListener memberKickListener = new GroupMemberKickListener(this);;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadMembers(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group extra must be present, since loadMembers and the kick listener read
        // group.getId().
        group = (Group) getActivity().getIntent().getSerializableExtra("group");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.frag_group_member, container, false);
        listView = (XListView) view.findViewById(R.id.listView);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setRefreshListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);

        adapter = new GroupMemberAdapter(getActivity(), members, group, memberKickListener);
        listView.setAdapter(adapter);
        this.registerForContextMenu(listView);
        return view;
    }

    private void loadMembers(boolean refresh) {

        String myFullAuraId = MyAuraApplication.userId;
        String groupId = group.getId();
        int _offset = offset;
        RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/getGroupMembers"),
                RequestMethod.GET);

        request.addParam("myAuraId", myFullAuraId);
        request.addParam("groupId", groupId);
        // offset is a member count set by onRefresh or onLoadMore, not a page number.
        request.addParam("offset", _offset + "");
        request.addParam("pageNum", BaseApi.pageSize + "");

        // Only the first load from onActivityCreated shows the loading indicator; refreshes and
        // later pages pass false.
        boolean showLoading = !refresh && offset == 0;

        RequestManager.create(getActivity()).setShowLoading(showLoading)
                .execute(request, new GroupMembersCallback(this, refresh));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with a negative id are skipped; otherwise the id, not the position, indexes
        // members.
        if (id >= 0) {

            People o = members.get((int) id);
            Intent intent = new Intent(getActivity(), PeopleDetailActivity.class);
            intent.putExtra("people", o);
            startActivity(intent);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading pauses while the user drags or flings and resumes 500 ms after the list
        // goes idle through ScrollDelayRunnable; each idle state posts its own resume.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                new Handler().postDelayed(new ScrollDelayRunnable(this), 500);
                break;

            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                MyAuraApplication.getImageLoader().pause();
                break;

            case OnScrollListener.SCROLL_STATE_FLING:
                MyAuraApplication.getImageLoader().pause();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting offset before the request, with refresh true, makes the callback clear members
        // and scroll to the top.
        offset = 0;
        loadMembers(true);
    }

    @Override
    public void onLoadMore() {
        // The next offset is the number of members already shown: 0, then pageSize, then
        // 2 × pageSize. A page that failed to arrive is asked for again.
        offset = members.size();
        loadMembers(false);
    }

}
