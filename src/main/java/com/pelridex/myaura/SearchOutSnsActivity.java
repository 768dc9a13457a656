/*
 * Shows a paged list of people found through a social network. onCreate records which network the
 * screen was opened for, starts SearchOutSnsFirstLoadTask and wires the XListView. Each load-more
 * advances pageOffset by one page and starts SearchOutSnsLoadTask. Both tasks receive the activity
 * and can reach its package-visible fields such as people, adapter, listView and pageOffset.
 * finishLoading is the shared step that closes the list's loading indicators.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.adapter.PeopleListAdapter2;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.invite.InviteItem;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;

public class SearchOutSnsActivity extends BaseActivity implements RefreshListener {

    public ArrayList<InviteItem> friends = new ArrayList<InviteItem>();
    ArrayList<People> people = new ArrayList<People>();
    PeopleListAdapter2 adapter = null;
    protected TaskTracker taskTracker = new TaskTracker();

    /**
     * Offset of the next page to request. It grows only in onLoadMore and is never reset in this
     * class.
     */
    int pageOffset = 0;
    XListView listView;
    private String source = "";
    String auraUserId, addFriendsSource = "";

    private AppHelper helper;

    // Ends the list's refresh and load-more states and stamps the refresh time.
    static void finishLoading(SearchOutSnsActivity activity) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime(new Date().toLocaleString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_sns);

        helper = new AppHelper(this);
        auraUserId = getPreference("Aura_User_ID");

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            source = extras.getString("type");
            // Only a type naming one of these four networks is kept for analytics. Any other value
            // leaves addFriendsSource as "", and the event below is still sent with that empty
            // label.
            if(source.contains("renren")
            		|| source.contains("sina")
            		|| source.contains("tencent")
            		|| source.contains("kaixin")){
            	addFriendsSource = source;
            }
            AnalyticsHelper.trackEventLabel(this, "addFriendsSource", addFriendsSource);
        }

        
        listView = (XListView) findViewById(R.id.lv_friends);
        
        // The first load starts before the list's listeners are attached below.
        new SearchOutSnsFirstLoadTask(this, (byte) 0).execute();

        // Pull-to-refresh and load-more both start disabled; nothing in this class turns them back
        // on.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setRefreshListener(this);
        listView.setOnItemClickListener(new SearchOutSnsItemClickListener(this));

        ImageButton btnLeft = (ImageButton) findViewById(R.id.btn_left_bar);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new SearchOutSnsFinishListener(this));

        TextView textView = (TextView) findViewById(R.id.textview_header_title);
        textView.setText(getString(R.string.label_discover_myaura_friends));

    }

    /**
     * Left empty, so a refresh request has no effect on this screen.
     */
    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onLoadMore() {
        // Example: from offset 0 the first call moves to PeopleApi.pageSize, and the second moves
        // to twice that.
        pageOffset += PeopleApi.pageSize;
        new SearchOutSnsLoadTask(this, (byte) 0).execute();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
