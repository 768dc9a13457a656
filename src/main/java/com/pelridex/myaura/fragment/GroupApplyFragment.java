/*
 * Shows the pending join applications for one group as a paged pull-to-refresh list. loadApplyList
 * sends the request for the current offset. GroupApplyListCallback then fills applyUsers, advances
 * offset and toggles load-more and the empty view. GroupApplyActionListener and its callbacks
 * remove rows after accept or reject. A row tap opens the applicant's profile, and image loading
 * pauses while the list scrolls.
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
import android.widget.AdapterView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.ApplyListener;
import com.pelridex.myaura.adapter.GroupApplyAdapter;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.GroupApplyUser;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyFragment extends Fragment implements RefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	XListView listView;
    GroupApplyAdapter adapter;
    Group group;
    /**
     * Shared with the adapter and with the list, approve and refuse callbacks, all of which change
     * it in place and then call adapter.notifyDataSetChanged.
     */
    List<GroupApplyUser> applyUsers = new ArrayList<GroupApplyUser>();
    View emptyView;
    /**
     * Offset of the next page to request; onRefresh resets it to 0 and GroupApplyListCallback
     * advances it.
     */
    int offset = 0;
    private boolean dataLoaded;

    private ApplyListener actionListener = new GroupApplyActionListener(this);

    private void loadApplyList(final boolean refresh) {
    	String myAuraId = MyAuraApplication.userId;
    	String groupId = group.getId();
    	// The offset is read once here, and the callback advances the field afterwards.
    	int offset1 = offset;

    	RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/getGroupApplyList"), RequestMethod.GET);
    	request.addParam("myAuraId", myAuraId);
    	request.addParam("groupId", groupId);
    	request.addParam("offset", offset1 + "");
    	request.addParam("pageNum", BaseApi.pageSize + "");

        // The loading indicator appears only for a first load: a refresh at any offset gives
        // false, a plain load at offset 0 gives true, and a load-more at a later offset gives
        // false.
        boolean showLoading = refresh ? false : (offset1 == 0);
    	RequestManager.create(getActivity()).setShowLoading(showLoading).execute(request, new GroupApplyListCallback(this, refresh));
    }

    @Override
    public final void onRefresh() {
        // The offset goes back to 0 before the load, and refresh=true makes the callback clear the
        // old rows instead of appending to them.
        this.offset = 0;
        this.loadApplyList(true);
    }

    @Override
    public final void onLoadMore() {
        // GroupApplyListCallback has already moved the offset past the last page.
        this.loadApplyList(false);
    }

    public final void loadOnce() {
        // Loads only on the first call; later calls return at once.
        if (this.dataLoaded) return;
        this.loadApplyList(false);
        this.dataLoaded = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            // This path loads independently of loadOnce and leaves dataLoaded unchanged.
            if (args.getBoolean("loadData")) {
                this.loadApplyList(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        // The group comes from the host activity's "group" intent extra, and loadApplyList, the
        // adapter and the action listener all read it.
        group = (Group) intent.getSerializableExtra("group");
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_group_apply, container, false);

		listView = (XListView) view.findViewById(R.id.xlistview);
        // Load-more stays off until GroupApplyListCallback has received a full page.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
		listView.setRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		adapter = new GroupApplyAdapter(getActivity(), applyUsers, group, actionListener);
		listView.setAdapter(adapter);
		emptyView = view.findViewById(R.id.empty);

		return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // Uses the row id rather than pos as the index into applyUsers and ignores negative ids.
        if (id >= 0) {
            People people = applyUsers.get((int) id);
            Intent intent = new Intent(getActivity(), PeopleDetailActivity.class);
            intent.putExtra("people", people);
            startActivity(intent);
        }
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
        // Image loading pauses while the user drags or flings the list.
        case SCROLL_STATE_FLING:
        	MyAuraApplication.getImageLoader().pause();
            break;
        case SCROLL_STATE_TOUCH_SCROLL:
        	MyAuraApplication.getImageLoader().pause();
            break;
        case SCROLL_STATE_IDLE:
        	Handler handler = new Handler();
        	// On idle, ScrollIdleRunnable resumes the image loader after 500 ms, posted on a
        	// Handler bound to the calling thread.
        	handler.postDelayed(new ScrollIdleRunnable(this), 500);
            break;
		}	
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
