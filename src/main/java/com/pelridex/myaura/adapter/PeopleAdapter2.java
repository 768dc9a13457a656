/*
 * List adapter for people. Each row shows the avatar, name, network logo, optional distance and
 * last-active time, plus an action button. The button's label and visibility depend on the
 * person's service and relation. The adapter is the button's click handler, and each button
 * carries its person as a tag. A tap either starts authorization for an unauthorized external
 * network or opens the chat screen with a message built from that person's profile.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.ChatActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.service.PeopleMessage;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;

import java.util.Date;
import java.util.List;

public final class PeopleAdapter2 extends BaseAdapter implements View.OnClickListener {
	private LoadingOverlay host;
	private List<People> people;
	private Context context;
	private LayoutInflater inflater;
	private AppHelper timeFormatter;
	/**
	 * Captured at the start of each getView call, so every time label in that row is measured from
	 * the same moment.
	 */
	private Date now;
	private TaskTracker account;
	private String userId;

	public PeopleAdapter2(Context context, List<People> people,
			LoadingOverlay host, TaskTracker account) {
		this.people = people;
		this.context = context;
		this.account = account;
		timeFormatter = new AppHelper(this.context);
		// The current user's id, read once from the stored profile under "Aura_User_ID".
		userId = timeFormatter.getProfileString("Aura_User_ID");
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.host = host;
	}

	@Override
	public int getCount() {
		return people.size();
	}

	@Override
	public Object getItem(int position) {
		return people.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		now = new Date();
		PeopleViewHolder3 holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_people, parent,
					false);

			holder = new PeopleViewHolder3(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.people_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.routeName);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.icon_image);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.follow_state);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.followButton = (Button) convertView
					.findViewById(R.id.follow_button);

			convertView.setTag(holder);
		}

		holder = (PeopleViewHolder3) convertView.getTag();
		final People people = this.people.get(position);

		holder.nameText.setText(people.getName());

		// Tags the avatar with the row position each time it is bound.
		holder.avatar.setTag(position);

		final String url = people.getProfile().getAvatarUrl();
		// With no avatar URL, the default avatar is set directly and no load is started.
		if (url != null) {
			MyAuraApplication.getImageLoader().displayImage(
					url, holder.avatar, MyAuraApplication.displayOptions);
		} else {
			holder.avatar.setImageResource(R.drawable.ic_avatar_normal);
		}

		int iconId = ImageUtils.getNetworkLogo(people.getService());
		// getNetworkLogo returns -1 for a service without a logo, and then the icon is left
		// untouched.
		if (iconId != -1) {
			holder.iconImage.setImageResource(iconId);
		}

		// The distance view is looked up on every bind, since the holder does not cache it.
		TextView distanceText = (TextView) convertView
				.findViewById(R.id.distance);
		// A negative distance hides the label. Otherwise, for example, 800 is shown as " | "
		// followed by formatCount's text, appended after the subtitle.
		if (people.getDistance() < 0) {
			distanceText.setVisibility(View.GONE);
		} else {
			distanceText.setVisibility(View.VISIBLE);
			distanceText.setText(" | "
					+ timeFormatter.formatCount(people.getDistance()));
		}

		// The follow-state text is hidden on every bind.
		holder.stateText.setVisibility(View.GONE);

		if (people.getLastActiveTime() != null) {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(timeFormatter.formatTimeAgo(
					now, people.getLastActiveTime()));
		} else {
			holder.timeText.setVisibility(View.GONE);
		}

		// The tag carries the person to onClick, which is shared by every row's button.
		holder.followButton.setTag(people);
		holder.followButton.setOnClickListener(this);

		// People on the app's own service get a follow label, and everyone else gets the
		// recommend-message label.
		if ("pelridex".equals(people.getService())) {
			holder.followButton.setText(R.string.follow);
		} else {
			holder.followButton.setText(R.string.recommend_msg);
		}

		if (people.getRelation().isSelf()) {
			holder.followButton.setVisibility(View.GONE);
		} else {
			holder.followButton.setVisibility(View.VISIBLE);
		}

		// These services always hide the button, overriding the visibility chosen just above.
		if ("kaixin".equals(people.getService())
				|| "jiepang".equals(people.getService())
				|| "foursquare".equals(people.getService())
				|| "renren".equals(people.getService())) {
			holder.followButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		final People p = (People) v.getTag();

		final String serviceId = p.getService();

		// For an external network not yet authorized, only authorization is started and no chat
		// opens.
		if (!"pelridex".equals(serviceId)
				&& !AppHelper.isAuthorizedSns(serviceId)) {
			timeFormatter.authorize(serviceId);
			return;
		}

		final Intent intent = new Intent(context, ChatActivity.class);
		final PeopleMessage peopleMessage = new PeopleMessage();

		peopleMessage.setUid(p.getForeignId());
		peopleMessage.setUserName(p.getProfile().getScreenName());
		peopleMessage.setNickname(p.getProfile().getAvatarUrl());
		peopleMessage.setService(p.getService());
		peopleMessage.setAvatarUrl(p.getProfile().getAvatarUrl());
		peopleMessage.setSnsId(p.getForeignId());
		// The remark carries the person's last activity id.
		peopleMessage.setRemark(p.getLastActivityId());

		intent.putExtra("peopleMessage", peopleMessage);
		// The chat screen offers a follow action only when the user is not already following this
		// person.
		intent.putExtra("shouldShowFollow", !p.getRelation().isFollowing());
		context.startActivity(intent);
	}

}
