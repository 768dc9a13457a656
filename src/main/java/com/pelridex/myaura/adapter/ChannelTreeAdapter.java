/*
 * Renders channels as rows of a tree list, and new and recycled rows go through one binding
 * routine. That routine sets the name, the expand/collapse indicator and an icon chosen by tree
 * level. Tapping a row passes its channel to the listener. Tapping the indicator toggles that
 * channel's expansion, and the channel is read back from the indicator's tag. Only top-level rows
 * load the channel's big image into the avatar.
 */
package com.pelridex.myaura.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.treeview.TreeNodeInfo;
import com.pelridex.myaura.treeview.TreeStateManager;
import com.pelridex.myaura.treeview.TreeViewAdapter;

public final class ChannelTreeAdapter extends TreeViewAdapter<Channel> implements View.OnClickListener {
	private ChannelSelectListener listener;
	/**
	 * Image loader options for the top-level avatars, with images cached both in memory and on
	 * disk.
	 */
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.build();

	public ChannelTreeAdapter(Activity activity,
			TreeStateManager<Channel> treeStateManager, int numberOfLevels,
			ChannelSelectListener listener) {
		super(activity, treeStateManager, numberOfLevels);
		this.listener = listener;
	}

	@Override
	public final View newNodeView(TreeNodeInfo<Channel> nodeInfo) {
		LinearLayout viewLayout = (LinearLayout) getActivity().getLayoutInflater()
				.inflate(R.layout.list_item_channel, null);
		return bindView(viewLayout, nodeInfo);
	}

	/**
	 * Binds fresh and recycled rows alike, so every visibility is set in both branches; otherwise
	 * a reused row would keep another node's state.
	 */
	private LinearLayout bindView(View view, TreeNodeInfo<Channel> nodeInfo) {
		LinearLayout viewLayout = (LinearLayout) view;

		TextView label = (TextView) viewLayout.findViewById(R.id.label);
		ImageView avatarView = (ImageView) viewLayout.findViewById(R.id.avatar);
		ImageView thumView = (ImageView) viewLayout.findViewById(R.id.thum);
		ImageView indicatorView = (ImageView) viewLayout.findViewById(R.id.indicatorImage);

		Channel channel = nodeInfo.getNodeId();
		label.setText(channel.getName());

		if (nodeInfo.isExpanded()) {
			indicatorView.setImageResource(R.drawable.ic_action_close);
		} else {
			indicatorView.setImageResource(R.drawable.ic_action_add);
		}
		// The adapter itself handles indicator clicks, and the channel stored as the tag tells
		// onClick which node to toggle.
		indicatorView.setOnClickListener(this);
		indicatorView.setTag(channel);

		// Leaf channels get no indicator, since there is nothing to expand.
		if (!channel.hasChildren()) {
			indicatorView.setVisibility(View.GONE);
		} else {
			indicatorView.setVisibility(View.VISIBLE);
		}

		int level = nodeInfo.getLevel();
		int resId;
		// Level 0 shows the avatar view, level 1 the thumbnail with its own drawable, and level 2
		// or deeper (for example level 5) shares the same thumbnail drawable.
		switch (level) {
			case 0:
				resId = R.drawable.ic_channel_avatar;
				thumView.setVisibility(View.GONE);
				avatarView.setVisibility(View.VISIBLE);
				break;
			case 1:
				resId = R.drawable.ic_pelridex;
				thumView.setVisibility(View.VISIBLE);
				avatarView.setVisibility(View.GONE);
				break;
			case 2:
				thumView.setVisibility(View.VISIBLE);
				avatarView.setVisibility(View.GONE);
				resId = R.drawable.ic_atmos;
				break;
			default:
				thumView.setVisibility(View.VISIBLE);
				avatarView.setVisibility(View.GONE);
				resId = R.drawable.ic_atmos;
				break;
		}

		// At level 0 the drawable becomes the avatar's background, under the image loaded from the
		// channel's big image URL; other levels get only the background.
		if (level == 0) {
			avatarView.setBackgroundResource(resId);
			MyAuraApplication.getImageLoader().displayImage(channel.getImage().getBigUrl(), avatarView, imageOptions);
		} else {
			thumView.setBackgroundResource(resId);
		}

		return viewLayout;
	}

	@Override
	public final View updateNodeView(View view, TreeNodeInfo nodeInfo) {
		return bindView(view, (TreeNodeInfo<Channel>) nodeInfo);
	}

	@Override
	public final void onNodeClick(Object item) {
		Channel channel = (Channel) item;
		listener.onChannelSelected(channel);
	}

	/**
	 * The id comes from the node's hashCode, not its position, so it follows the node when the
	 * tree expands or collapses.
	 */
	@Override
	public final long getItemId(int position) {
		return getNodeAt(position).hashCode();
	}

	/**
	 * Triggered only by indicator views, whose tag is always a Channel set in bindView.
	 */
	@Override
	public void onClick(View view) {
		toggleExpanded((Channel) view.getTag());
	}
}
