/*
 * Card list adapter for groups. Each card shows the name, description, follower count and, when
 * known, the distance, plus a rounded image loaded asynchronously. The tag badge, selected marker
 * and verified icon are optional. They are shown or hidden on every bind, so recycled cards carry
 * no stale state. The badge appears only when enabled at construction, and the marker only for the
 * group whose id matches the one given.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.RoundedBitmapDisplayer;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;

import java.util.List;

public final class GroupAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private AppHelper timeFormatter;
	private Context context;
	private List<Group> groups;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	/**
	 * When false, tag badges stay hidden even for groups that have a tag.
	 */
	private boolean showBadge;
	/**
	 * Id of the group that gets the selected marker, and null means none is marked.
	 */
	private String selectedId;

	public GroupAdapter2(Context context, List<Group> groups, boolean showBadge, String selectedId) {
		this.context = context;
		this.groups = groups;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		timeFormatter = new AppHelper(this.context);
		// Clears the view before loading and shows the cloud image while loading, for an empty URI
		// and on failure; the result is drawn rounded.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().resetViewBeforeLoading()
				.showStubImage(R.drawable.ic_cloud).showImageForEmptyUri(R.drawable.ic_cloud)
				.displayer(new RoundedBitmapDisplayer()).showImageOnFail(R.drawable.ic_cloud)
				.build();
		this.showBadge = showBadge;
		this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cardView = convertView;
		GroupCardHolder holder = null;
		if (cardView == null) {
			// Inflating with the parent but without attaching gives the card the parent's layout
			// params.
			cardView = inflater.inflate(R.layout.view_card_google_style_2, parent, false);
			holder = new GroupCardHolder(this);

			holder.imageView = (ImageView) cardView.findViewById(R.id.place_image);
			holder.nameText = (TextView) cardView.findViewById(R.id.custom_card_place_name);
			holder.badgeText = (TextView) cardView.findViewById(R.id.custom_card_badge);
			holder.followCountText = (TextView) cardView.findViewById(R.id.follow_counts);
			holder.distanceText = (TextView) cardView.findViewById(R.id.distance_count);
			holder.distanceContainer = cardView.findViewById(R.id.distance_container);
			holder.descriptionText = (TextView) cardView.findViewById(R.id.place_description);
			holder.selectedBadge = (TextView) cardView.findViewById(R.id.selected_badge);
			holder.verifiedIcon = (ImageView) cardView.findViewById(R.id.verified_icon);

			cardView.setTag(holder);
		}

		// Reading the holder from the tag works for both branches, since a new card was tagged
		// just above.
		holder = (GroupCardHolder) cardView.getTag();
		final Group group = groups.get(position);
		holder.nameText.setText(group.getName());
		holder.descriptionText.setText(group.getDescription());

		// A badge needs both a group tag and badges enabled; its background icon depends on the
		// tag's type.
		if (group.getTag() != null && showBadge) {
			holder.badgeText.setText(group.getTag().getName());
			holder.badgeText.setBackgroundResource(ImageUtils.getTagIcon(group.getTag().getType()));
			holder.badgeText.setVisibility(View.VISIBLE);
		} else {
			holder.badgeText.setVisibility(View.GONE);
		}

		// Appending "" makes this a String, because setText(int) would treat the count as a
		// resource id.
		holder.followCountText.setText(group.getFollowCount() + "");
		// A distance of -1 means unknown and hides the whole distance container. Any other value,
		// for example 350, is shown through formatCount.
		if (group.getDistance() != -1) {
			holder.distanceContainer.setVisibility(View.VISIBLE);
			holder.distanceText.setText(timeFormatter.formatCount(group.getDistance()));
		} else {
			holder.distanceContainer.setVisibility(View.GONE);
		}
		if (group.getImage() != null) {
			MyAuraApplication.getImageLoader().displayImage(group.getImage().getBigUrl(),
					holder.imageView, imageOptions);
		} else {
			// Cancels any load still pending for this reused view, so an earlier group's image
			// cannot replace the placeholder.
			MyAuraApplication.getImageLoader().cancelDisplayTask(holder.imageView);
			holder.imageView.setImageResource(R.drawable.ic_cloud);
		}
		
		// Comparing from selectedId's side lets a null selection mark nothing.
		if (selectedId != null && selectedId.equals(group.getId())) {
			holder.selectedBadge.setVisibility(View.VISIBLE);
		} else {
			holder.selectedBadge.setVisibility(View.GONE);
		}
		
		if (group.isVerified()) {
			holder.verifiedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.verifiedIcon.setVisibility(View.GONE);
		}
		return cardView;
	}
}
