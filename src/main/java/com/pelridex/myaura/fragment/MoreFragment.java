/*
 * Builds the "more" screen: a grid of social network entries plus buttons that each open another
 * screen. The list snses is first filled from the cached file snses.dat in onActivityCreated, then
 * replaced by the server list that SnsLoadTask loads. The adapter wraps that same list, so changes
 * show after notifyDataSetChanged. Tapping a connected entry offers select, unbind or cancel
 * through small listener classes; tapping any other entry starts a login through snsSelector. The
 * comma-separated session token written by SnsLoadTask decides whether the profile and timeline
 * buttons open directly or first show a prompt.
 */
package com.pelridex.myaura.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.AboutActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.MyPostsActivity;
import com.pelridex.myaura.MyTopicsActivity;
import com.pelridex.myaura.PostActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.SearchPeopleSelectSnsActivity;
import com.pelridex.myaura.SettingActivity;
import com.pelridex.myaura.TimelineActivity;
import com.pelridex.myaura.UmengAppListActivity;
import com.pelridex.myaura.adapter.SnsAdapter;
import com.pelridex.myaura.base.SnsAuthLauncher;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.invite.InviteMainActivity;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.app.AlertDialog;

public final class MoreFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener
{

	SnsAdapter snsAdapter;

	AppHelper appUtils;

	/**
	 * Holds the load tasks started by fetchSnses so onDestroy can cancel any still tracked.
	 */
	protected TaskTracker taskManager = new TaskTracker();

	GridView snsGrid;

	/**
	 * Shared with the adapter and with SnsLoadTask; it is cleared and refilled, never reassigned,
	 * so the adapter keeps seeing the current entries.
	 */
	List<Sns> snses = new ArrayList<Sns>();

	SnsAuthLauncher snsSelector;

	/**
	 * This method gets the authorised SNS list
	 */
	void fetchSnses(String userId)
	{
		// Runs the load in the background; SnsLoadTask.onPostExecute then updates snses, the grid
		// columns and the session token.
		AsyncTask<Void, Void, JsonResponse> task = new SnsLoadTask(this, userId).executeTask(new Void[0]);
		taskManager.addTask(task);
	}

	/**
	 * This method mark authorised
	 */
	public final void markAuthorized()
	{
		try
		{
			// The token is the comma-separated list of connected sources built by SnsLoadTask,
			// e.g. "a,b"; each entry whose source appears in it is marked. Any exception is
			// printed and ignored, keeping the marks already set.
			if (MyAuraApplication.getSessionToken() != null && snsAdapter.getSnsList() != null)
			{
				List<Sns> list = snsAdapter.getSnsList();
				for (Sns sns : list)
				{
					String authorise = MyAuraApplication.getSessionToken();
					if(authorise.contains(sns.getSource()))
					{
						sns.markAuthorized();
					}
				}
				snsAdapter.notifyDataSetChanged();
				MyAuraApplication.clearSessionReady();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This method will unbind the authorised SNS
	 */
	protected final void unbindSns(Sns sns)
	{
		new UnbindSnsTask(this, sns).executeTask(new Void[0]);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Reads the list cached by SnsLoadTask so the grid shows entries before the server
		// answers; appUtils and snsGrid come from onCreateView, which runs before this method.
		ArrayList<Sns> snsList = (ArrayList) appUtils.readObjectFromFile("snses.dat");
		if (snsList != null)
		{
			snses.clear();
			snses.addAll(snsList);
			MyAuraApplication.setSnsList(snses);
		}
		snsAdapter = new SnsAdapter(snses, getActivity());
		snsGrid.setGravity(Gravity.CENTER);
		// One column per entry keeps the whole list on one row, e.g. 5 entries give 5 columns;
		// with no cached entries 7 columns are used until the load finishes.
		if (snses.size() != 0)
		{
			snsGrid.setNumColumns(snses.size());
		}
		else
		{
			snsGrid.setNumColumns(7);
		}
		snsGrid.setOnItemClickListener(this);
		snsGrid.setAdapter(snsAdapter);
		snsSelector = new SnsAuthLauncher(null, this);
		// Refreshes from the server after the cached list is shown.
		fetchSnses(MyAuraApplication.userId);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only an OK result for request code 1991 is handled: the list is reloaded and, for every
		// source except foursquare, a dialog of items for that source is shown.
		if (requestCode == 1991 && resultCode == Activity.RESULT_OK)
		{
			fetchSnses(MyAuraApplication.userId);
			String source = data.getStringExtra("source");
			if (!"foursquare".equals(source))
			{
				appUtils.showItemsDialog(source);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * On click event handler
	 * @param arg0
	 */
	@Override
	public final void onClick(View arg0)
	{
		switch (arg0.getId())
		{
			case R.id.btn_more_aura_plus:
				startActivity(new Intent(getActivity(), UmengAppListActivity.class));
				break;
			case R.id.btn_more_setting:
				Intent settingsIntent = new Intent(getActivity(), SettingActivity.class);
				startActivity(settingsIntent);
				break;
			case R.id.btn_more_my_profile:
				// An empty token means SnsLoadTask found no connected entry, so the user is asked
				// to connect first; SocialPromptCallback opens SocialActivity on confirm.
				if ("".equals(MyAuraApplication.getSessionToken()))
				{
					appUtils.createConfirmDialog(
							getString(R.string.app_name),
							getString(R.string.social_prompt_msg),
							new SocialPromptCallback(this));
				}
				else
				{
					Intent profileIntent = new Intent(getActivity(), MyPostsActivity.class);
					startActivity(profileIntent);
				}

				break;
			case R.id.btn_more_my_hot_site:
				Intent intent = new Intent(getActivity(), PostActivity.class);
				// The favorites button opens the same screen without this extra.
				intent.putExtra("type", 4);
				startActivity(intent);
				break;
			case R.id.btn_more_my_mesh:
				if ("".equals(MyAuraApplication.getSessionToken()))
				{
					appUtils.createConfirmDialog(
							getString(R.string.app_name),
							getString(R.string.social_prompt_msg),
							new SocialPromptCallbackAlt(this));
				}
				else
				{
					Intent socialIntent = new Intent(getActivity(), TimelineActivity.class);
					getActivity().startActivity(socialIntent);
				}

				break;
			case R.id.btn_more_invite:
				startActivity(new Intent(getActivity(), InviteMainActivity.class));
				break;
			case R.id.btn_more_my_topics:
				Intent topicIntent = new Intent(getActivity(), MyTopicsActivity.class);
				startActivity(topicIntent);
				break;
			case R.id.btn_more_my_favorites:
				Intent topPostsIntent = new Intent(getActivity(), PostActivity.class);
				startActivity(topPostsIntent);
				break;
			case R.id.btn_more_search:
				Intent searchIntent = new Intent();
				searchIntent.setClass(getActivity(), SearchPeopleSelectSnsActivity.class);
				startActivity(searchIntent);
				break;
			case R.id.btn_more_about:
				Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
				startActivity(aboutIntent);
				break;
			default:
				break;
		}
	}

	/**
	 * Creates the view of this fragment.
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return the fragment's view
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		AnalyticsHelper.trackEvent(getActivity(), "MORE");
		// appUtils and snsGrid are set here, before onActivityCreated and SnsLoadTask use them.
		appUtils = new AppHelper(getActivity());
		View v = inflater.inflate(R.layout.fragment_more, container, false);

		TextView headerTitle = (TextView) v.findViewById(R.id.text_header_title);
		headerTitle.setText(R.string.more_title);

		ImageButton messageButton = (ImageButton) v.findViewById(R.id.btn_header_message);
		messageButton.setImageResource(R.drawable.btn_message);
		messageButton.setVisibility(View.VISIBLE);
		messageButton.setOnClickListener(new ToggleMessageListener(this));

		//Initialize snscircle grid
		snsGrid = (GridView) v.findViewById(R.id.grid_more_socialcircle);
		
		// When logging is enabled the aura plus button is hidden, though it still gets this
		// fragment as click listener below.
		if (ServerConfig.isLogEnabled())
		{
			v.findViewById(R.id.btn_more_aura_plus).setVisibility(View.GONE);
		}

		v.findViewById(R.id.btn_more_invite).setOnClickListener(this);
		v.findViewById(R.id.btn_more_search).setOnClickListener(this);
		v.findViewById(R.id.btn_more_my_hot_site).setOnClickListener(this);
		v.findViewById(R.id.btn_more_my_topics).setOnClickListener(this);
		v.findViewById(R.id.btn_more_my_mesh).setOnClickListener(this);
		v.findViewById(R.id.btn_more_my_profile).setOnClickListener(this);
		v.findViewById(R.id.btn_more_setting).setOnClickListener(this);
		v.findViewById(R.id.btn_more_about).setOnClickListener(this);
		v.findViewById(R.id.btn_more_aura_plus).setOnClickListener(this);
		v.findViewById(R.id.btn_more_my_favorites).setOnClickListener(this);
		return v;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// Cancels load tasks still tracked in taskManager once the fragment is destroyed.
		taskManager.cancelRunning();
	}

	/**
	 * onItemClick method corresponds to the event of user click any socialsite from grid
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Positions match snses because the adapter was built from this same list.
		Sns selectedSns = snses.get(position);
		// State 1 marks a connected entry, the same state SnsLoadTask uses to build the session
		// token; such an entry gets a dialog to start login again, unbind or cancel.
		if (selectedSns.getState() == 1)
		{
			new AlertDialog.Builder(getActivity())
					.setTitle(getString(R.string.app_name))
					.setMessage(getString(R.string.sns_select_or_quit_message))
					.setPositiveButton(getString(R.string.sns_select), new SnsSelectListener(this, selectedSns))
					.setNeutralButton(getString(R.string.sns_quit), new UnbindSnsListener(this, selectedSns))
					.setNegativeButton(getString(R.string.cancel), new CancelDialogListener(this))
					.create().show();
		}
		else
		{
			// Any other state starts the login for that source directly.
			snsSelector.login(selectedSns.getSource());
		}
	}
}
