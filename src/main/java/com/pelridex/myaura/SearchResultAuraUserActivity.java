/*
 * Runs a people search by keyword and shows the matches in an XListView. onCreate wires the search
 * box, clear button, list and header, and onLoadMore starts SearchResultLoadTask for the current
 * keyword. taskTracker holds the running load task, so a new load or onDestroy can cancel it
 * first. The helper classes are each given this activity and can reach its package-visible fields,
 * such as keyword, pendingKeyword, adapter and listView. finishLoading closes the list's loading
 * indicators.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridex.myaura.adapter.PeopleListAdapter2;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.invite.InviteItem;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;

public class SearchResultAuraUserActivity extends BaseActivity implements RefreshListener {
    public ArrayList<InviteItem> users = new ArrayList<InviteItem>();
    ArrayList<People> people = new ArrayList<People>();
    
    PeopleListAdapter2 adapter = null;
    protected TaskTracker taskTracker = new TaskTracker();
    
    LinearLayout containerLayout ;
    XListView listView;
    EditText searchInput;
    ImageView clearButton;
    
    /**
     * Stays "" when the screen is opened without extras.
     */
    private String type = "";
    private int page = 0;
    int offset = 0;
    
    String pendingKeyword = "";
    String keyword = "";
    /**
     * Created together with the field, so onCreate attaches this same listener instance.
     */
    AbsListView.OnScrollListener scrollListener = new SearchResultScrollListener(this);
    
    String auraUserId;
    AppHelper helper;

    // Ends the list's refresh and load-more states and stamps the refresh time.
    static void finishLoading(SearchResultAuraUserActivity activity) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime(new Date().toLocaleString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        helper = new AppHelper(this);
        auraUserId = getPreference("Aura_User_ID");

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            type = extras.getString("type");
        }
        
        // Keeps the soft keyboard shown when the screen opens, since the search box drives the
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        
        containerLayout=(LinearLayout)findViewById(R.id.routine_container);
        listView = (XListView) findViewById(R.id.lv_friends);
        searchInput=(EditText)findViewById(R.id.edittext_header_title);
        
        adapter = new PeopleListAdapter2(this, listView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        
        // Both pull gestures start disabled here.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setRefreshListener(this);
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));
        
        clearButton=(ImageView)findViewById(R.id.iv_clear_search);
        clearButton.setOnClickListener(new SearchResultSearchClickListener(this));
        
        ImageButton btnLeft = (ImageButton) findViewById(R.id.btn_left_bar);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new SearchResultFinishListener(this));
        
        TextView textView = (TextView) findViewById(R.id.textview_header_title);
        textView.setText(getString(R.string.label_discover_myaura_friends));
        
        searchInput.setOnEditorActionListener(new SearchResultEditorActionListener(this));
        
        RelativeLayout layout= (RelativeLayout)findViewById(R.id.layout_header);
        // Posting to the header view runs SearchResultHeaderRunnable on the UI thread after
        // onCreate has returned, once the header is attached.
        layout.post(new SearchResultHeaderRunnable(this));

    }

    @Override
    public final void onLoadMore() {
        // Cancels any earlier load before starting a new one, so the tracker holds at most one
        // load task from this method.
        taskTracker.cancelRunning();
        containerLayout.setVisibility(View.GONE);
        
        // The task gets the false flag and the current keyword; keyword, not pendingKeyword,
        // decides what is fetched here.
        SearchResultLoadTask task =new SearchResultLoadTask(this,listView, false, keyword) ;
        task.execute();
        
        // Registered so that onDestroy and the next onLoadMore can cancel it.
        taskTracker.addTask(task);
        
    }

    @Override
    public final void onRefresh() {
        
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and stops any load task still tracked.
        taskTracker.cancelRunning();
    }
}
