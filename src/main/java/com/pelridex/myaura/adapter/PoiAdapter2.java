/*
 * List adapter for places. Each row shows the name, relative time, follower count, a geo value and
 * an inline stack of the place's recent posts built inside the row. The adapter handles clicks on
 * both the place container and each post's comment button. It tells them apart by view id and
 * reads the Poi or post back from the view's tag. Post images get their own listener that opens
 * the full image. List items themselves are disabled, so only these inner views respond.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PoiDetailActivity;
import com.pelridex.myaura.PoiTweetCommentActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;

import java.util.Date;
import java.util.List;

public final class PoiAdapter2 extends BaseAdapter implements View.OnClickListener {
	private List<Poi> pois;
	private LayoutInflater inflater;
	/**
	 * Options for the post photos: a small avatar drawable as stub and for empty URIs, with
	 * caching in memory and on disk.
	 */
	private com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions;
	private AppHelper timeFormatter;
	/**
	 * Package-visible so the image click listener can start activities through it.
	 */
	Context context;
	private HtmlImageGetter imageGetter;

	public PoiAdapter2(Context context, List<Poi> pois) {
		this.context = context;
		this.pois = pois;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		timeFormatter = new AppHelper(context);

		avatarOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_avatar_small)
				.showImageForEmptyUri(R.drawable.ic_avatar_small)
				.cacheInMemory()
				.cacheOnDisc().build();
		imageGetter = new HtmlImageGetter(context);
	}

	@Override
	public int getCount() {
		return pois.size();
	}

	@Override
	public Object getItem(int position) {
		return pois.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View poiView = convertView;
		PoiViewHolder2 holder = null;
		if (poiView == null) {
			poiView = inflater.inflate(R.layout.list_item_poi, parent, false);
			holder = new PoiViewHolder2(this);

			holder.container = poiView.findViewById(R.id.poi_container);
			holder.nameText = (TextView) poiView.findViewById(R.id.poi_name);
			holder.timeText = (TextView) poiView.findViewById(R.id.poi_time);
			holder.tweetsContainer = (LinearLayout) poiView
					.findViewById(R.id.tweets_container);
			holder.countText = (TextView) poiView.findViewById(R.id.people_count);
			holder.distanceText = (TextView) poiView.findViewById(R.id.poi_distance);

			poiView.setTag(holder);
		}

		holder = (PoiViewHolder2) poiView.getTag();
		final Poi poi = pois.get(position);

		holder.nameText.setText(poi.getName());
		holder.timeText.setText(timeFormatter.formatTimeAgo(new Date(), poi.getTime()));
		// The "" suffixes turn numbers into text, so setText does not read them as resource ids.
		holder.countText.setText(poi.getFollowersCount() + "");
		holder.distanceText.setText(poi.getGeoValue() + "");

		// Rebuilds the post stack inside this row's container, reusing whatever children a
		// recycled row already has.
		bindTweets(holder.tweetsContainer, poi);
		holder.container.setTag(poi);
		holder.container.setOnClickListener(this);
		return poiView;
	}

	/**
	 * Reuses existing children before inflating new ones. With 3 children and 1 post, child 0 is
	 * rebound and children 1–2 are hidden. With 2 children and 4 posts, both are reused and 2 are
	 * inflated and appended.
	 */
	private void bindTweets(LinearLayout tweetsContainer, Poi poi) {
		List<TweetContent> tweets = poi.getLastActivities();
		// A null post list counts as empty, which hides every existing child.
		final int count = tweets != null ? tweets.size() : 0;
		final int childCount = tweetsContainer.getChildCount();
		if (childCount > count) {
			for (int i = count; i < childCount; i++) {
				tweetsContainer.getChildAt(i).setVisibility(View.GONE);
			}
		}

		for (int i = 0; i < count; i++) {
			View tweetView = null;
			if (i < childCount) {
				tweetView = tweetsContainer.getChildAt(i);
			} else {
				tweetView = this.inflater.inflate(
						R.layout.list_item_place_tweet, null);
				tweetsContainer.addView(tweetView);
			}
			tweetView.setVisibility(View.VISIBLE);
			final TweetContent tweet = tweets.get(i);
			// Links the post to its place, so a comment tap can send the place along with the
			// post.
			tweet.setPoi(poi);
			// Separators go only between posts; with 3 posts, posts 0 and 1 show one and the last
			// does not.
			final boolean showSeparator = i != count - 1;

			ImageView avatar = (ImageView) tweetView
					.findViewById(R.id.tweet_avatar);
			TextView userName = (TextView) tweetView.findViewById(R.id.tweet_userName);
			TextView time = (TextView) tweetView.findViewById(R.id.tweet_time);
			TextView content = (TextView) tweetView
					.findViewById(R.id.tweet_content);
			ImageView postImage = (ImageView) tweetView
					.findViewById(R.id.tweet_post_image);
			View separator = tweetView.findViewById(R.id.tweet_separator);
			View commentButton = tweetView
					.findViewById(R.id.buttons_comment_layout);

			MyAuraApplication.getImageLoader().displayImage(tweet.getWho().getProfile().getAvatarUrl(), avatar,
					MyAuraApplication.displayOptions);

			userName.setText(tweet.getWho().getName());
			time.setText(timeFormatter.formatTimeAgo(new Date(), tweet
					.getWhen()));
			content.setText(Html.fromHtml(EmojiHelper.toImageHtml(tweet.getWhat()), imageGetter, null));
			
			// A photo shows only when it has a URL; otherwise the view is hidden, so a reused
			// child drops any earlier photo.
			if (tweet.getImg() != null && tweet.getImg().getBigUrl() != null) {
				MyAuraApplication.getImageLoader().displayImage(tweet.getImg().getBigUrl(),
						postImage, avatarOptions);
				// A new listener is attached on each bind, replacing the one from the view's
				// previous use.
				postImage.setOnClickListener(new ImageClickListener3(
						this, tweet.getImg().getBigUrl()));
				postImage.setVisibility(View.VISIBLE);
			} else {
				postImage.setVisibility(View.GONE);
			}
			if (showSeparator) {
				separator.setVisibility(View.VISIBLE);
			} else {
				separator.setVisibility(View.GONE);
			}
			// The tag is the post, which onClick reads back to start the comment screen.
			commentButton.setTag(tweet);
			commentButton.setOnClickListener(this);
		}
	}

	/**
	 * Rows are not selectable as list items; taps reach only the container, the comment buttons
	 * and the post images.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by id: the place container opens the place screen, and the comment
		// button opens the comment screen with the post and its place.
		switch (v.getId()) {
		case R.id.poi_container:
			final Poi poi = (Poi) v.getTag();
			final Intent placeIntent = new Intent(context,
					PoiDetailActivity.class);
			placeIntent.putExtra("poi", poi);
			context.startActivity(placeIntent);
			break;
		case R.id.buttons_comment_layout:
			final TweetContent tweet = (TweetContent) v.getTag();
			final Intent tweetIntent = new Intent(context,
					PoiTweetCommentActivity.class);
			tweetIntent.putExtra("tweet", tweet);
			tweetIntent.putExtra("poi", tweet.getPoi());
			context.startActivity(tweetIntent);
			break;
		default:
			break;
		}

	}
}
