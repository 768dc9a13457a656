/*
 * Shows one user's profile header above a pull-to-load list of that user's activities. onCreate
 * reads the People and two flags from the arguments, and onCreateView inflates the views.
 * initialize, run from onActivityCreated or by any caller of the public method, wires the list and
 * starts LoadTweetsTask. When no profile is cached, it also starts LoadProfileTask2. Those tasks
 * write into the fragment's package-private fields, and the expectedTasks/finishedTasks pair
 * decides when the shared progress bar hides.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridex.myaura.CommentActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.TweetAdapter;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

public class UserTweetsFragment extends Fragment implements AdapterView.OnItemClickListener, RefreshListener
{

	/**
	 * Set by LoadTweetsTask once loadedCount reaches the server total; reset in initialize.
	 */
	protected boolean allLoaded;
	AppHelper helper;
	People people;
	People profile;
	XListView listView;
	/**
	 * Number of activities already added. LoadTweetsTask sends it as the start offset of the next
	 * page.
	 */
	public int loadedCount;
	TweetAdapter tweetAdapter;
	boolean isMyPost = false;
	String currentUserId;
	private View headerView;
	TextView descriptionView;
	TextView nameView;
	ImageView avatarView;
	TextView followingCountView;
	TextView followersCountView;
	ProgressBar progressBar;
	private View profileLoadingView;
	/**
	 * When false, onActivityCreated skips initialize, leaving loading to a later initialize call.
	 */
	private boolean shouldLoadData;
	private boolean initialized;
	private LinearLayout followersLayout;
	private RelativeLayout followingLayout;
	private TextView hintView;
	private TaskTracker taskManager;
	/**
	 * Counts the tasks whose completion hides progressBar: the first tweets load, plus one when
	 * initialize starts the profile load. With no cached profile this is 2.
	 */
	int expectedTasks = 1;
	int finishedTasks = 0;

	/**
	 * Left empty because initialize disables pull-to-refresh.
	 */
	@Override
	public final void onRefresh()
	{

	}

	/**
	 * Passes reload false, so the bar is not shown and finishedTasks is not touched. Tracking lets
	 * onDestroy cancel the task.
	 */
	@Override
	public final void onLoadMore()
	{
		final LoadTweetsTask t = new LoadTweetsTask(UserTweetsFragment.this,
				false);
		t.start(new Void[] {});
		taskManager.track(t);
	}

	public final void initialize()
	{
		// Guards against a second run, which would start duplicate loads and rebuild the adapter.
		if (!initialized)
		{
			initialized = true;
			LoadTweetsTask t;

			avatarView = (ImageView) headerView.findViewById(R.id.avatar);

			nameView = (TextView) headerView.findViewById(R.id.name);
			descriptionView = (TextView) headerView.findViewById(R.id.desc);

			hintView = (TextView) headerView.findViewById(R.id.hint_text);
			hintView.setVisibility(View.GONE);

			// Raised before the task starts, so the target is in place before any task can finish.
			if (people.getProfile() == null)
			{
				// Load profile screen name and icon
				++expectedTasks;
				LoadProfileTask2 t2 = new LoadProfileTask2(UserTweetsFragment.this);
				t2.start(new Void[] {});
				taskManager.track(t2);
				
				profileLoadingView.setVisibility(View.VISIBLE);
			}
			else
			{
				descriptionView.setText(Html.fromHtml((people.getProfile()
						.getIntroduce())));
				MyAuraApplication.getImageLoader().displayImage(people.getProfile().getAvatarUrl(),
						avatarView, MyAuraApplication.displayOptions);
			}

			listView.setPullRefreshEnable(false);
			listView.setPullLoadEnable(true);
			listView.setRefreshListener(UserTweetsFragment.this);
			listView.setOnItemClickListener(UserTweetsFragment.this);

			listView.setCacheColorHint(0);

			tweetAdapter = new TweetAdapter(getActivity());

			if (people.getGeo() != null)
			{
				tweetAdapter.setLatitude(people.getGeo().getLatitude());
				tweetAdapter.setLongitude(people.getGeo().getLongitude());
			}

			listView.setAdapter(tweetAdapter);
			listView
					.setOnScrollListener(MyAuraApplication.imageLoaderHelper);

			registerForContextMenu(listView);

			// Stays hidden until LoadTweetsTask's first successful page makes it visible.
			listView.setVisibility(View.INVISIBLE);

			tweetAdapter.clear();
			allLoaded = false;
			t = new LoadTweetsTask(UserTweetsFragment.this, true);
			t.start(new Void[] {});
			taskManager.track(t);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (shouldLoadData) {
			initialize();
		}		
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{

		// Context item selections are offered to every fragment of the activity. Returning false
		// here lets the visible one handle it.
		if (!getUserVisibleHint())
		{
			return false;
		}

		// The adapter exists only after initialize; returning true consumes the event without
		// acting.
		if (tweetAdapter == null) {
			return true;
		}
		
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		
		// skip the list's two header rows
		int position = menuInfo.position - 2;
		// Header rows and positions outside the adapter are ignored, but the event is still
		// consumed.
		if (position < 0 || position >= tweetAdapter.getCount()) {
			return true;
		}

		TweetContent current = tweetAdapter.getItem(position);

		switch (item.getItemId())
		{
		// copy
			case 0:
			{
				helper.copyToClipboard(current.getWhat());
				break;
			}

			// share
			case 1:
			{

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, current.getWhat());
				startActivity(Intent.createChooser(intent,
						getString(R.string.share)));
				break;
			}
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		helper = new AppHelper(UserTweetsFragment.this.getActivity());
		taskManager = new TaskTracker();

		Bundle data = getArguments();

		people = (People) data.getSerializable("people");
		isMyPost = data.getBoolean("isMyPost");
		shouldLoadData = data.getBoolean("shouldLoadData");
		
		currentUserId = helper
				.getProfileString("Aura_User_ID");

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.tweet_does);
		menu.add(0, 0, 0, R.string.tweet_copy);
		menu.add(0, 1, 0, R.string.share);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View parent;

		// Inflated without a parent because it becomes a list header. initialize later looks up
		// its avatar, name, description and hint views, so this must run first.
		headerView = inflater.inflate(R.layout.user_info, null);

		parent = inflater.inflate(R.layout.user_tweet, null);
		listView = (XListView) parent.findViewById(android.R.id.list);
		// Added before initialize sets the adapter, and marked not selectable so it never acts as
		// a tweet row.
		listView.addHeaderView(headerView, null, false);

		followingLayout = (RelativeLayout)headerView.findViewById(R.id.following_layout);
		followersLayout = (LinearLayout)headerView.findViewById(R.id.followers_layout);
		
		followingLayout.setOnClickListener(new FollowingClickListener(UserTweetsFragment.this));
		followersLayout.setOnClickListener(new FollowersClickListener(UserTweetsFragment.this));
		
		followersCountView = (TextView) headerView
				.findViewById(R.id.friends_count);
		followingCountView = (TextView) headerView
				.findViewById(R.id.following_count);

		progressBar = (ProgressBar) parent.findViewById(R.id.loading_progress);

		profileLoadingView = parent.findViewById(R.id.profile_loading_progress);
		
		return parent;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Asks the tracker to cancel the load tasks registered with it.
		taskManager.cancelAll();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The row id is used as the index into tweetAdapter, and ids outside its range are
		// dropped.
		if (id < 0 || id >= this.tweetAdapter.getCount())
		{
			return;
		}

		TweetContent t = this.tweetAdapter.getItem((int) id);

		Intent intent = new Intent(getActivity(), CommentActivity.class);
		intent.putExtra("tweet", t);
		intent.putExtra("people", people);
		getActivity().startActivity(intent);
	}

	@Override
	public void onPause()
	{

		super.onPause();

		// The context menu stays registered only while the fragment is resumed, paired with the
		// registration in onResume.
		unregisterForContextMenu(listView);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		registerForContextMenu(listView);
	}

}
