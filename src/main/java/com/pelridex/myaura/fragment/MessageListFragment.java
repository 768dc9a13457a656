/*
 * Shows the latest conversations, read page by page from the local message store, and keeps the
 * list current while the push service is attached. onResume marks the user online and registers a
 * chat listener whose messages reach MessageHandler2, which reloads from the first page.
 * detachMessageService undoes both before the fragment leaves for another screen and on destroy.
 * Load-more goes through DelayedRefreshTask, which moves the offset and appends. loadMessages is
 * the single path that fills the adapter and decides whether the list or the empty view shows.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridex.myaura.ChatActivity;
import com.pelridex.myaura.FriendsActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.PeopleMessageAdapter;
import com.pelridex.myaura.base.EmptyChatListener;
import com.pelridex.myaura.service.MessageStore;
import com.pelridex.myaura.service.PeopleMessage;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MessageListFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		RefreshListener {
	/**
	 * Row offset into the store, not a page number: it moves in steps of pageSize.
	 */
	int page = 0;
	int pageSize = 15;
	List<PeopleMessage> messages = new ArrayList<PeopleMessage>();
	/**
	 * Created with the fragment, so the handler is bound to the looper of the thread that
	 * constructed it; listener callbacks post here instead of touching views.
	 */
	Handler handler = new MessageHandler2(this);
	AppHelper soundHelper;
	/**
	 * May be null; MessageHandler2 checks it before playing.
	 */
	MediaPlayer mediaPlayer;

	private Button actionButton;
	private LinearLayout emptyView;
	private XListView listView;
	private PeopleMessageAdapter adapter;
	private EmptyChatListener messageListener = new ChatMessageListener(
			this);

	@Override
	public final void onActivityCreated(
			Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Built here, once the views exist, and followed by the first load.
		soundHelper = new AppHelper(getActivity());
		mediaPlayer = soundHelper
				.createNotificationPlayer(getActivity());
		loadMessages();
	}

	@Override
	public final void onClick(View v) {
		// Detaching first marks the user offline and unregisters the listener before another
		// screen takes over.
		detachMessageService();
		openFriends();
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_message, container, false);
		TextView title = (TextView) view
				.findViewById(R.id.text_fragment_title);
		title.setText(R.string.title_message_list);

		ImageButton toggleButton = (ImageButton) view
				.findViewById(R.id.show_panel_btn);
		toggleButton.setImageResource(R.drawable.nav);
		toggleButton.setVisibility(View.VISIBLE);
		toggleButton
				.setOnClickListener(new MessageToggleListener2(
						this));

		ImageButton refreshButton = (ImageButton) view
				.findViewById(R.id.btn_right);
		refreshButton.setImageResource(R.drawable.notifs);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new NotifClickListener(this));

		View header = inflater.inflate(
				R.layout.fragment_message_header, null);

		listView = (XListView) view.findViewById(android.R.id.list);
		listView.addHeaderView(header);
		// Pull-to-refresh is off, so onRefresh can stay empty; load-more is on until a short page
		// turns it off.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setRefreshListener(this);
		adapter = new PeopleMessageAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		actionButton = (Button) view.findViewById(R.id.btn_action);
		actionButton.setOnClickListener(this);
		emptyView = (LinearLayout) view
				.findViewById(R.id.empty_view);
		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		detachMessageService();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		detachMessageService();

		if (id < 0) {
			// the header row is clicked
			openFriends();
		} else {
			// The row id indexes messages directly.
			PeopleMessage message = messages
					.get((int) id);
			Intent intent = new Intent(getActivity(),
					ChatActivity.class);
			intent.putExtra("peopleMessage", message);
			// move to top
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// pushEnabled asks for one full reload: the offset and list are reset, and the flag is
		// cleared so the next resume does not repeat it.
		if (MyAuraApplication.pushEnabled) {
			listView.setPullLoadEnable(true);
			page = 0;
			messages.clear();
			loadMessages();
			MyAuraApplication.pushEnabled = false;
		}

		// Going online and registering happen on every resume, pairing with detachMessageService;
		// any failure is only logged, which leaves the screen without live updates.
		if (MyAuraApplication.getPushService() != null) {
			try {
				MyAuraApplication.getPushService().setOnline(true);
				if (messageListener != null) {
					MyAuraApplication.getPushService()
							.registerCallback(messageListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onLoadMore() {
		// Returns at once; the wait and the next page happen in the task.
		new DelayedRefreshTask(this).execute();
	}

	final void detachMessageService() {
		if (MyAuraApplication.getPushService() != null) {
			try {
				MyAuraApplication.getPushService().setOnline(false);
				MyAuraApplication.getPushService()
						.unregisterCallback(messageListener);
			} catch (RemoteException e) {
				// RemoteException means the call to the service failed; it is logged and the
				// fragment carries on.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appends the page at the current offset to messages, so a caller that wants a fresh start
	 * must reset page and clear the list first; the views from onCreateView must already exist.
	 * With pageSize 15, a return of 15 rows keeps load-more on, and a return of 7 turns it off as
	 * the last page. If the list is still empty after the append, the empty view shows.
	 */
	final void loadMessages() {
		List<PeopleMessage> currentMessages = MessageStore
				.loadPeopleMessages(page, pageSize);
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(new Date().toLocaleString());
		if (currentMessages.size() < pageSize) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		messages.addAll(currentMessages);
		if (messages.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		adapter.setMessages(messages);
		adapter.notifyDataSetChanged();
	}

	private void openFriends() {
		Intent intent = new Intent(getActivity(),
				FriendsActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("foreignId", MyAuraApplication.userId);
		startActivity(intent);
	}

	/**
	 * Lets other code trigger a reload; only the value 1 also plays the alert.
	 */
	public final void postMessage(int what) {
		handler.sendEmptyMessage(what);
	}
}
