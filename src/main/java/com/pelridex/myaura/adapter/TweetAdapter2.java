/*
 * Shows a list of TweetContent as rows with author avatar, name, time since posting,
 * emoji-rendered text and an optional picture, reusing rows through a TweetViewHolder2 kept in the
 * row tag. A picture appears only when the tweet has one, and tapping it opens the full-size URL
 * through ImageClickListener2.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;

import java.util.Date;
import java.util.List;

/**
 * this adapter shows a list of tweets, each with an optional image
 *
 */
public final class TweetAdapter2 extends BaseAdapter {

	private List<TweetContent> tweets;
	private LayoutInflater inflater;
	Context context;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	private AppHelper timeFormatter;
	private HtmlImageGetter imageGetter;

	public TweetAdapter2(Context context, List<TweetContent> hotTweets) {
		this.context = context;
		this.tweets = hotTweets;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.timeFormatter = new AppHelper(this.context);

		// While loading, and when the URL is null or empty, the picture view shows the
		// search_image placeholder; loaded images are cached in memory and on disc.
		this.imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showStubImage(R.drawable.search_image)
				.showImageForEmptyUri(R.drawable.search_image).cacheInMemory().cacheOnDisc().build();
		
		// set image getter to load image from image source
		this.imageGetter = new HtmlImageGetter(context);
	}

	public int getCount() {
		return this.tweets.size();
	}

	public Object getItem(int position) {
		// Returns the position itself as a boxed Integer, not the tweet, so getItem(3) gives 3.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row;

		// Only new rows look up their child views; a recycled row brings its holder in its tag.
		if (convertView == null) {


			row = inflater.inflate(R.layout.s_list_item, parent, false);

			TweetViewHolder2 holder = new TweetViewHolder2(this);
			holder.avatar = (ImageView) row.findViewById(R.id.list_item_avatar);
			holder.name = (TextView) row.findViewById(R.id.list_item_author);
			holder.time = (TextView) row.findViewById(R.id.list_item_createtime);
			holder.content = (TextView) row
					.findViewById(R.id.list_item_content);
			holder.image = (ImageView) row
					.findViewById(R.id.list_item_content_image);

			row.setTag(holder);
		} else {
			row = convertView;
		}

		TweetViewHolder2 holder = (TweetViewHolder2) row.getTag();

		TweetContent tweet = (TweetContent) this.tweets.get(position);

		// bind the data into the holder
		MyAuraApplication.getImageLoader().displayImage(
				tweet.getWho().getProfile().getAvatar(), holder.avatar,
				MyAuraApplication.displayOptions);
		holder.name.setText(tweet.getWho().getScreenName());

		// Age is measured from the moment this row is bound, so the same tweet can show a
		// different age on each redraw.
		String when = this.timeFormatter.formatTimeAgo(new Date(), tweet.getWhen());
		holder.time.setText(when);
		holder.content.setText(Html.fromHtml(EmojiHelper.toImageHtml(tweet.getWhat()), this.imageGetter, null));

		// The check is on the small URL but the big URL is what gets loaded and opened; a null big
		// URL then shows the placeholder.
		if (tweet.getImg() != null 
				&& tweet.getImg().getSmallUrl() != null) {
			MyAuraApplication.getImageLoader().displayImage(tweet.getImg().getBigUrl(),
					holder.image, this.imageOptions);
			ImageClickListener2 adapterListener = new ImageClickListener2(this, 
					tweet.getImg().getBigUrl());
			// A new listener replaces the one a recycled row had, so the click opens this tweet's
			// picture.
			holder.image.setOnClickListener(adapterListener);
			holder.image.setVisibility(View.VISIBLE);
		} else {
			// Rows without a picture hide the view entirely.
			holder.image.setVisibility(View.GONE);
		}

		return row;
	}

}
