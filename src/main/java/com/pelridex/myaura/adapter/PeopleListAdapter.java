/*
 * Binds people to expandable list rows and handles their clicks. Row views are created once and
 * reused through a PeopleViewHolder2 kept in each view's tag. For each row, getView fills the
 * name, avatar, network icon, relation badge, distance, last-active time and activity text. It
 * also shows the details panel only for selectedPosition and attaches new listener objects that
 * call back into this adapter's helpers for chat, links, follow and detail actions. A click on a
 * whole row is handled by this adapter's own onClick, which reads the person from the row's
 * holder.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.ChatActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.LinkHelper;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.service.PeopleMessage;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PeopleListAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Maps category keys to their title string resources and is filled once when the class loads.
	 */
	private static Map<String, Integer> categoryTitles = new HashMap<String, Integer>();

	static {
		categoryTitles.put("fans", R.string.category_fans);
		categoryTitles.put("industry", R.string.category_industry);
		categoryTitles.put("sports", R.string.category_sports);
		categoryTitles.put("interests", R.string.category_interests);
		categoryTitles.put("property", R.string.category_property);
		categoryTitles.put("other", R.string.category_other);
	}

	private LayoutInflater inflater = null;

	/**
	 * Package-visible so that the static helpers and listener classes can start activities with
	 * it.
	 */
	Context context = null;

	private List<People> people = new ArrayList<People>();

	AppHelper timeFormatter;
	
	/**
	 * getView shows the details panel only for the row whose position equals this value. The
	 * default of -1 matches no row.
	 */
	int selectedPosition = -1;
	
	int lastPosition = -10;
	
	private Date currentDate;

	public PeopleListAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.timeFormatter = new AppHelper(this.context);
	}

	/**
	 * Copies the person's ids, screen name, source, avatar, account id and last activity into a
	 * PeopleMessage. The message is passed to the chat screen as the "peopleMessage" extra.
	 */
	static void startChat(PeopleListAdapter adapter, People people) {
		Intent intent = new Intent(adapter.context, ChatActivity.class);
		PeopleMessage message = new PeopleMessage();
		message.setId(people.getId());
		message.setUserId(people.getForeignId());
		message.setScreenName(people.getProfile().getScreenName());
		message.setSource(people.getSource());
		message.setAvatarUrl(people.getProfile().getAvatarUrl());
		message.setAccountId(people.getProfile().getIdName());
		message.setLastActivity(people.getLastActivity());
		intent.putExtra("peopleMessage", message);
		adapter.context.startActivity(intent);
	}

	static void openLink(PeopleListAdapter adapter, People people) {
		LinkHelper.open(people.getProfile().getLinkUrl(), adapter.context);
	}

	/**
	 * Starts a FollowTask for this person and button with an empty argument array. The result is
	 * handled by the task, not here.
	 */
	protected final void performFollowAction(ImageButton imageButton,
			People people) {
		new FollowTask(this, people, imageButton).execute(new Void[0]);

	}

	protected final void openPeopleDetail(People people) {
		Intent peopleDetail = new Intent(context, PeopleDetailActivity.class);
		peopleDetail.putExtra("people", people);
		context.startActivity(peopleDetail);
	}

	/**
	 * Only replaces the reference, so the list updates after the caller calls
	 * notifyDataSetChanged.
	 */
	public final void setPeople(List<People> people) {
		this.people = people;
	}

	@Override
	public final int getCount() {
		return people.size();
	}

	@Override
	public final Object getItem(int position) {
		return people.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {		
		// One "now" per row, so the last-active time is measured against a single instant.
		currentDate = new Date();
		
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.people_list_item, parent, false);
			
			PeopleViewHolder2 holder = new PeopleViewHolder2(this);
			
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.name = (TextView) convertView.findViewById(R.id.people_name);
			holder.icon = (ImageView) convertView.findViewById(R.id.network_icon);

			holder.badge = (ImageView) convertView.findViewById(R.id.relation_badge);
			holder.subtitle = (TextView) convertView.findViewById(R.id.place_name);
			holder.summary = (TextView) convertView.findViewById(R.id.people_time);
			holder.expandIcon = (ImageView) convertView.findViewById(R.id.expand_icon);
																			
			holder.details = convertView.findViewById(R.id.details);
			holder.followSection = convertView.findViewById(R.id.follow_section);
			holder.actionsPanel = convertView.findViewById(R.id.actionsPanel);
			holder.followButton = (ImageButton) convertView.findViewById(R.id.follow_button);
			holder.divider = convertView.findViewById(R.id.place_list_item_divider);			
										
			convertView.setTag(holder);
		}

		PeopleViewHolder2 holder = (PeopleViewHolder2) convertView.getTag();
		People thePeople = people.get(position);
		// The holder is rebound to the current person on every call, because onClick reads the
		// person from the holder. Without this, a reused row would open the person it showed
		// before.
		holder.people = thePeople;	
		
		convertView.setOnClickListener(this);
		
		// Both branches set visibility, so a reused row never keeps another row's expanded state.
		if (selectedPosition == position) {
			holder.details.setVisibility(View.VISIBLE);
		} else {
			holder.details.setVisibility(View.GONE);
		}
		
		holder.details.setTag(thePeople);
		
		holder.name.setText(thePeople.getName());
		String avatarUrl = thePeople.getProfile().getAvatarUrl();
		// People with no avatar URL get the placeholder person drawable instead of a remote load.
		if (avatarUrl != null) {
			// load avatar					
			MyAuraApplication.getImageLoader().displayImage(avatarUrl, holder.avatar, MyAuraApplication.defaultImageOptions);
		} else {
			holder.avatar.setImageResource(R.drawable.person);
		}	

		int icon = ImageUtils.getNetworkLogo(thePeople.getSource());
		// An unknown source (-1) leaves the network icon unchanged.
		if (icon != -1) {
			holder.icon.setImageResource(icon);
		}

		holder.badge.setVisibility(View.VISIBLE);

		// The first matching relation wins, and with none the badge is hidden. Unlike the grid,
		// "pelridex" gets no badge here.
		if (thePeople.getRelation().isKnown()) {
			holder.badge.setImageResource(R.drawable.friend);
		} else if (thePeople.getRelation().isFollowing()) {
			holder.badge.setImageResource(R.drawable.follow_icon);
		} else if (thePeople.getRelation().isConnected()) {
			holder.badge.setImageResource(R.drawable.sync_on);
		} else if (thePeople.getRelation().isSnsFriend()) {
			holder.badge.setImageResource(R.drawable.friend);
		} else if (thePeople.getRelation().isSnsFollowing()) {
			holder.badge.setImageResource(R.drawable.follow_icon);
		} else {
			holder.badge.setVisibility(View.GONE);
		}

		// The distance view is looked up on each call instead of being cached in the holder.
		TextView distance = (TextView) convertView.findViewById(R.id.distance_content);
		
		// A negative distance hides the field. For example, 250 shows " | " followed by
		// formatCount(250).
		if (thePeople.getDistance() < 0) {
			distance.setVisibility(View.GONE);
		}
		else {		
			distance.setVisibility(View.VISIBLE);
			distance.setText(" | " + timeFormatter.formatCount(thePeople.getDistance()));	
		}
		
		// People with no last-active time get no relative time text.
		if (thePeople.getLastActiveTime() == null) {
			holder.summary.setVisibility(View.GONE);
		} else {						
			holder.summary.setVisibility(View.VISIBLE);		
			holder.summary.setText(timeFormatter.formatTimeAgo(currentDate, thePeople.getLastActiveTime()));
		}
		
		// A new listener is made on each call with the current holder and position, so it always
		// acts on the row as bound now.
		holder.avatar.setOnClickListener(new ToggleDetailClickListener(this, holder, position));

		String lastActivity = thePeople.getLastActivity();
		
		// For "pelridex" people the profile status text replaces the last activity, even when that
		// status is null.
		if ("pelridex".equals(thePeople.getSource())) {
			lastActivity = thePeople.getProfile().getSigunature();
		}
		
		if (lastActivity != null) {
			holder.subtitle.setVisibility(View.VISIBLE);
			// Text longer than 140 characters keeps its first 139, then is trimmed and parsed as
			// HTML, so markup in it is rendered as styled text.
			if (lastActivity.length() > 140) {
				lastActivity = lastActivity.substring(0, 139);
			}
			
			holder.subtitle.setText(Html.fromHtml(lastActivity.trim()));
		}
		else {
			holder.subtitle.setVisibility(View.GONE);
		}
		
		int expand = thePeople.getProfile().getExpandState();
		
		// State 0 hides the arrow, 1 shows it pointing right and 2 shows it pointing down. Any
		// other value leaves the icon as it was.
		if (expand == 0) {
			holder.expandIcon.setVisibility(View.GONE);			
		}
		else if (expand == 1) {					
			holder.expandIcon.setVisibility(View.VISIBLE);
			holder.expandIcon.setImageResource(R.drawable.arrow_right);
		}
		else if (expand == 2) {
			holder.expandIcon.setVisibility(View.VISIBLE);
			holder.expandIcon.setImageResource(R.drawable.arrow_down);
		}
		
		// Hides follow section for kaixin, jiepang, foursquare and renren
		String source = thePeople.getSource();				
		if ("kaixin".equals(source) 
				|| "jiepang".equals(source) 
				|| "foursquare".equals(source)
				|| "renren".equals(source)) {
			holder.followSection.setVisibility(View.GONE);
		}
		else {
			holder.followSection.setVisibility(View.VISIBLE);
		}
				
		// Each clickable part gets its own listener object holding the current person, so clicks
		// act on whoever this row shows now.
		holder.followSection.setOnClickListener(new PeopleActionClickListener(this, thePeople));		
																										
		// The divider is clickable and visible only when the profile has a link URL.
		if (thePeople.getProfile().getLinkUrl() != null) {
			holder.divider.setOnClickListener(new PeopleOptionClickListener(this, thePeople));
			holder.divider.setVisibility(View.VISIBLE);
		}
		else {
			holder.divider.findViewById(R.id.place_list_item_divider).setVisibility(View.GONE);
		}
		
		holder.actionsPanel.setOnClickListener(new PeopleButtonClickListener(this, thePeople));			
		
		// Setup follow buttons
		if (thePeople.getRelation().isFollowing()) {										
			holder.followButton.setEnabled(false);
			holder.followButton.setImageResource(R.drawable.following_button);
		}
		else {
			holder.followButton.setEnabled(true);
			holder.followButton.setImageResource(R.drawable.follow_button);
		}
		
		holder.followButton.setOnClickListener(new PeopleImageClickListener(this, thePeople));				
		
		return convertView;
	}

	/**
	 * The clicked view is the row whose tag is the holder set in getView, so holder.people is the
	 * person shown in that row.
	 */
	@Override
	public final void onClick(View view) {
		// Handles click on the whole list item
		// Action is to open PeopleDetailActivity				
		PeopleViewHolder2 holder = (PeopleViewHolder2) view.getTag();
		Intent peopleDetail = new Intent(context, PeopleDetailActivity.class);
		peopleDetail.putExtra("people", holder.people);
		
		context.startActivity(peopleDetail);
	}
}
