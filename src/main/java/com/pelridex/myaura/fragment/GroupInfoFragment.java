/*
 * Shows one group and lets the user ask to join it. The group arrives as an intent extra in
 * onCreate, and the views are bound in onCreateView. onActivityCreated displays the group and,
 * when the loadData argument is true, fetches a fresh copy that GroupInfoCallback puts back
 * through showGroup. Joining runs applyJoin, then the optional reason dialog, then
 * GroupInfoJoinCallback. Updates from elsewhere arrive through onEvent while the fragment is
 * registered on the bus, from onCreate to onDestroy.
 */
package com.pelridex.myaura.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.api.GroupApi;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.util.RequestManager;

/**
 * Information page of one group (the "group" intent extra): name, number, description, address
 * and member count, with a join button for groups the user is not in. Used as the third tab of
 * GroupMainActivity and as the whole of GroupDetailActivity.
 */
public class GroupInfoFragment extends Fragment {
	Group group;
	private TextView nameText;
	private TextView numberText;
	private TextView descriptionText;
	private TextView addressText;
	private TextView memberCountText;
	Button joinButton;
	private boolean loaded;

	/**
	 * Fills the views from group. The join button shows only when the user is neither a member
	 * nor waiting for approval.
	 */
	final void showGroup() {
		// Callbacks and events may come before onCreateView binds the views, or when there is no
		// group at all; both cases return without drawing.
		if (group == null || nameText == null) {
			return;
		}
		nameText.setText(group.getName());
		numberText.setText(group.getNumber());
		descriptionText.setText(group.getDescription());
		addressText.setText(group.getAddress());
		// Wrapped in String.valueOf because TextView.setText with an int reads the int as a string
		// resource id.
		memberCountText.setText(String.valueOf(group.getFollowCount()));
		// For example a joined group, or one marked pending by GroupInfoJoinCallback, hides the
		// button.
		boolean canJoin = !group.isJoined() && !group.isMine() && !group.isPending();
		joinButton.setVisibility(canJoin ? View.VISIBLE : View.GONE);
	}

	/**
	 * Loads the group from the server at most once.
	 */
	public final void loadOnFirstShow() {
		if (!loaded && group != null) {
			// Set before the request is sent, so a failed request is not retried. With no group
			// the flag stays false, and a later call can still load.
			loaded = true;
			RequestManager.create(getActivity()).execute(
					GroupApi.getGroup(MyAuraApplication.userId, group.getId(), MyAuraApplication.lastLocation),
					new GroupInfoCallback(this));
		}
	}

	/**
	 * A group that approves its members asks for a reason first, as the chat tab's join bar does.
	 */
	final void applyJoin() {
		// A null setting counts as no approval, and the request goes out at once with an empty
		// reason.
		if (group.getSetting() != null && group.getSetting().apply) {
			EditText input = new EditText(getActivity());
			input.setHint(R.string.write_join_reason);
			new AlertDialog.Builder(getActivity()).setTitle(R.string.please_write_join_reason).setView(input)
					.setPositiveButton(R.string.ok, new GroupInfoReasonListener(this, input))
					.setNegativeButton(R.string.cancel, null).show();
		} else {
			applyJoin("");
		}
	}

	final void applyJoin(String reason) {
		RequestManager.create(getActivity()).execute(
				GroupApi.applyJoinGroup(MyAuraApplication.userId, group.getId(), reason),
				new GroupInfoJoinCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// May be null when the extra is missing; showGroup and loadOnFirstShow then do nothing.
		group = (Group) getActivity().getIntent().getSerializableExtra("group");
		MyAuraApplication.eventBus.register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_group_info, container, false);
		nameText = (TextView) view.findViewById(R.id.group_name);
		numberText = (TextView) view.findViewById(R.id.group_number);
		descriptionText = (TextView) view.findViewById(R.id.group_description);
		addressText = (TextView) view.findViewById(R.id.group_address);
		memberCountText = (TextView) view.findViewById(R.id.group_member_count);
		joinButton = (Button) view.findViewById(R.id.join_group);
		joinButton.setOnClickListener(new GroupInfoJoinClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showGroup();
		Bundle args = getArguments();
		if (args != null && args.getBoolean("loadData")) {
			loadOnFirstShow();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MyAuraApplication.eventBus.unregister(this);
	}

	/**
	 * Group updates posted by the host or the other tabs.
	 */
	public void onEvent(Group event) {
		// Events for other groups are ignored. A matching event object replaces group rather than
		// being copied into it.
		if (group != null && group.getId() != null && group.getId().equals(event.getId())) {
			group = event;
			showGroup();
		}
	}
}
