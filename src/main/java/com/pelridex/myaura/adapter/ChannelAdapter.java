/*
 * Fills a three-column grid of channel tiles, each coloured from a fixed palette and given an icon
 * by channel level, and lets the user remove channels while in editing mode. setEditing flips the
 * mode and redraws every tile, which shows the remove panel on level-0 tiles. A tap on that panel
 * fades and shrinks the tile with one shared animator set, then after a short delay hands the
 * tile's position to a RemoveChannelTask. subscribe sends a remove-channel request using the user
 * id read once at construction.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.api.GroupApi;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.RequestManager;

import java.util.List;

public final class ChannelAdapter extends BaseAdapter implements
		android.view.View.OnClickListener {

	private static final int columns = 3;
	List<Channel> channels;
	private Context context;
	private boolean editing = false;
	private int pageCount;

	private Animation appearAnimation;
	private ObjectAnimator alphaAnimator;
	private ObjectAnimator scaleXAnimator;
	private ObjectAnimator scaleYAnimator;
	private AnimatorSet animatorSet;
	/**
	 * Kept shorter than the 400 ms delay in onClick so the tile has finished vanishing before the
	 * removal runs.
	 */
	private final int animationDuration = 300;

	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	private AppHelper preferences;
	private String userId;

	public ChannelAdapter(Context context, List<Channel> channels) {
		this.channels = channels;
		this.context = context;

		// Rounds the page count up to whole rows of three: 7 channels give 6/3+1 = 3 and 6 give
		// 5/3+1 = 2, while an empty list gives -1/3+1 = 1 because Java integer division truncates
		// toward zero.
		this.pageCount = (channels.size() - 1) / columns + 1;

		this.appearAnimation = AnimationUtils.loadAnimation(context,
				R.anim.pop_in);
		// The three animators are built with no target; onClick points the whole set at the tapped
		// tile before each start, so one set serves every removal.
		this.alphaAnimator = ObjectAnimator.ofFloat(null, "alpha", new float[] { 1.0F, 0.0F });
		this.scaleXAnimator = ObjectAnimator.ofFloat(null, "scaleX", new float[] { 1.0F, 0.0F });
		this.scaleYAnimator = ObjectAnimator.ofFloat(null, "scaleY", new float[] { 1.0F, 0.0F });
		this.animatorSet = new AnimatorSet();
		this.animatorSet.playTogether(this.alphaAnimator,
				this.scaleXAnimator, this.scaleYAnimator);
		this.animatorSet.setDuration(animationDuration);

		this.imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().build();

		this.preferences = new AppHelper(this.context);
		// Read once here, so later changes to the stored user id are not seen by subscribe.
		this.userId = this.preferences.getProfileString("Aura_User_ID");
	}

	/**
	 * Posts a remove-channel request for this user and channel with the loading overlay hidden;
	 * ChannelCallback gets the adapter and channel to handle the reply.
	 */
	protected void subscribe(Channel channel) {
		RestRequest request = GroupApi.removeChannel(this.userId,
				channel.getChannelId());
		ChannelCallback callback = new ChannelCallback(this, channel);
		RequestManager.create(this.context).setShowLoading(false)
				.execute(request, callback);
	}

	/**
	 * Only swaps the list reference: pageCount is not recomputed and the view is not notified, so
	 * callers must call notifyDataSetChanged themselves.
	 */
	public void setChannels(List<Channel> channels) {
		this.channels = channels;
	}

	/**
	 * Redraws every tile so getView can show or hide the remove panels for the new mode.
	 */
	public void setEditing(boolean editing) {
		this.editing = editing;
		notifyDataSetChanged();
	}

	public boolean isEditing() {
		return this.editing;
	}

	@Override
	public int getCount() {
		return this.channels.size();
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String[] colors = { "#681bb7", "#1fadff", "#00aaaa", "#91d100",
			"#e0b801", "#ff76bc", "#1c58b8", "#00a4a5", "#ff7e23", "#00d8cb" };

	/**
	 * Inflates a fresh tile on every call and ignores the recycled view, so each tile starts from
	 * the layout's defaults.
	 */
	public View getView(int position, View paramView, ViewGroup parent) {
		Channel channel = this.channels.get(position);

		View itemView = View.inflate(context, R.layout.channel_item, null);
		ImageView image = (ImageView) itemView
				.findViewById(R.id.blockface_image);

		TextView label = (TextView) itemView.findViewById(R.id.blockface_label);

		// a max-level channel only gets the card background
		if (channel.isMaxLevel()) {
			itemView.setBackgroundResource(R.drawable.card_bg);
		} else {
			label.setText(channel.getName());

			if (channel.getLevel() == 1) {
				// load the default level 1 icon
				image.setImageResource(R.drawable.default_icon_h1);
			} else if (channel.getLevel() == 2) {
				image.setImageResource(R.drawable.default_icon_h2);
			} else {
				// load the channel image
				MyAuraApplication.getImageLoader().displayImage(
						channel.getImage().getSmallUrl(), image,
						this.imageOptions);
			}
			// Runs after the level checks for every non-max channel, so a null small URL replaces
			// even the level 1 and 2 default icons with the generic image icon.
			if (channel.getImage().getSmallUrl() == null) {
				image.setImageResource(R.drawable.image_icon);
			}
			// Colours cycle with the position: position 12 gives 12 % 10 = 2, the third entry
			// #00aaaa.
			itemView.setBackgroundColor(Color.parseColor(colors[position
					% colors.length]));

			// bind the subscribe function with removing the channel
			View subscribePanel = itemView.findViewById(R.id.subscribe);
			// onClick reads this tag back as the list position to remove.
			subscribePanel.setTag(position);
			// add the action button
			subscribePanel.setOnClickListener(this);

			// it is editing right now
			if (this.editing) {
				itemView.setClickable(true);
				// Only level-0 channels get the remove panel; other levels keep the layout's
				// default visibility.
				if (channel.getLevel() == 0) {
					subscribePanel.setVisibility(View.VISIBLE);
				}
			} else {
				// not editing: hide the remove button
				itemView.clearAnimation();
				subscribePanel.setVisibility(View.GONE);
				itemView.setClickable(false);
			}
		}

		return itemView;
	}

	@Override
	public void onClick(View v) {
		// Assumes the panel's direct parent is the tile's RelativeLayout; clearing its old
		// animation first keeps it from running alongside the fade and shrink.
		RelativeLayout ll = (RelativeLayout) v.getParent();
		ll.clearAnimation();

		this.animatorSet.setTarget(ll);
		this.animatorSet.start();

		int position = ((Integer) v.getTag()).intValue();

		// Waits 400 ms, longer than the 300 ms animation, so the tile is fully hidden before
		// RemoveChannelTask works on that position.
		new Handler().postDelayed(new RemoveChannelTask(this, position), 400L);
	}

}
