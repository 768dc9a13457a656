/*
 * Renders posts as list rows, reusing views through a TweetViewHolder kept in each view's tag.
 * Each row shows the post text with emoji turned into inline images, a relative time and an
 * optional thumbnail. When the post quotes another one, it also shows a quote block with the
 * quoted author, text and optional image. Clicking a thumbnail opens the large image through
 * ImageClickListener.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;

import java.util.Date;

public final class TweetAdapter extends ArrayAdapter<TweetContent> {

	Context context = null;

	private double longitude;
	private double latitude;
	private AppHelper timeFormatter;
	private Date date;
	private HtmlImageGetter htmlImageGetter;
	private DisplayImageOptions imageOptions;

	public TweetAdapter(Context context) {
		super(context, R.layout.tweet_list_item);
		this.context = context;
		this.timeFormatter = new AppHelper(this.context);
		this.htmlImageGetter = new HtmlImageGetter(context);
		// Shows the stub drawable while loading and for an empty URL, and caches loaded images in
		// memory and on disc.
		this.imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.intialthumb).showImageForEmptyUri(R.drawable.intialthumb).cacheInMemory().cacheOnDisc().build();
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// One "now" per row, shared by the relative time below.
		date = new Date();

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.tweet_list_item, parent, false);

			TweetViewHolder holder = new TweetViewHolder(this);

			holder.avatar = (ImageView) convertView.findViewById(R.id.tweet_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.tweet_name);
			holder.verified = (ImageView) convertView.findViewById(R.id.verified);
			holder.text = (TextView) convertView.findViewById(R.id.text_content);
			holder.time = (TextView) convertView.findViewById(R.id.tweet_time);
			holder.image = (ImageView) convertView.findViewById(R.id.imageView);
			holder.quote = (LinearLayout) convertView.findViewById(R.id.quote);
			holder.quoteText = (TextView) convertView.findViewById(R.id.quote_name);
			holder.quoteImage = (ImageView) convertView.findViewById(R.id.quote_image);

			convertView.setTag(holder);

		}

		TweetViewHolder holder = (TweetViewHolder) convertView.getTag();

		TweetContent tweetContent = getItem(position);

		String text = null;

		// The post body is preferred, and the location text is used only when there is no body. If
		// both are null, the text view is hidden.
		if (tweetContent.getWhat() != null) {
			text = tweetContent.getWhat();
		} else {
			text = tweetContent.getLocation();
		}

		if (text == null) {
			holder.text.setVisibility(View.GONE);
		} else {
			holder.text.setVisibility(View.VISIBLE);
			// Emoji are first rewritten as image HTML, and the image getter then supplies a
			// drawable for each image tag during HTML parsing.
			holder.text.setText(Html.fromHtml(EmojiHelper.toImageHtml(text), htmlImageGetter, null));
		}

		if (tweetContent.getWhen() == null) {
			holder.time.setVisibility(View.GONE);
		} else {
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(timeFormatter.formatTimeAgo(date, tweetContent.getWhen()));
		}

		// The thumbnail needs both an image object and a small URL. The click listener is given
		// the big URL.
		if (tweetContent.getImg() == null || tweetContent.getImg().getSmallUrl() == null) {
			holder.image.setVisibility(View.GONE);
		} else {
			holder.image.setVisibility(View.VISIBLE);

			// 加载图片
			MyAuraApplication.getImageLoader().displayImage(tweetContent.getImg().getSmallUrl(), holder.image, imageOptions);

			holder.image.setOnClickListener(new ImageClickListener(this, tweetContent.getImg().getBigUrl()));
		}

		TweetContent sourceTweetContent = tweetContent.getSourceTweet();
		// The quote block needs a source post with an author. Its text reads "@" + screen name +
		// ": " + body.
		if (sourceTweetContent == null || sourceTweetContent.getWho() == null) {
			holder.quote.setVisibility(View.GONE);
		} else {
			holder.quote.setVisibility(View.VISIBLE);

			text = "@" + sourceTweetContent.getWho().getScreenName() + ": " + sourceTweetContent.getWhat();

			holder.quoteText.setText(Html.fromHtml(EmojiHelper.toImageHtml(text), htmlImageGetter, null));
			// The quote image is hidden first and shown only after a small URL is found, so a
			// reused row never keeps an earlier quote image.
			holder.quoteImage.setVisibility(View.GONE);
			if (sourceTweetContent.getImg() != null) {
				String sourceImageUrl = sourceTweetContent.getImg().getSmallUrl();
				if (sourceImageUrl != null) {
					// 加载图片
					MyAuraApplication.getImageLoader().displayImage(sourceImageUrl, holder.quoteImage, imageOptions);

					holder.quoteImage.setOnClickListener(new ImageClickListener(this, sourceTweetContent.getImg().getBigUrl()));
					holder.quoteImage.setVisibility(View.VISIBLE);
				}

			}
		}

		return convertView;
	}

}
