/*
 * Shows tweets from ArrayAdapter's own item list as rows with an author avatar, name and network
 * logo, emoji HTML text, a relative time, an optional thumbnail, and an optional quoted source
 * tweet with its own text and thumbnail. Avatar loading follows the same Wi-Fi and cache order as
 * TopicAdapter. Avatar taps open PeopleDetailActivity, and image taps on either the tweet or the
 * quote go through TweetImageClickListener, which also logs an analytics event. Rows are recycled
 * through a TweetViewHolder3 stored in each row's tag.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.BitmapLoader;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;
import com.pelridex.myaura.util.ImageUtils;

import java.io.File;
import java.util.Date;

public final class TweetAdapter3 extends ArrayAdapter<TweetContent> implements OnClickListener{
	/**
	 * Package-private; TweetImageClickListener casts it to Activity for the analytics call.
	 */
	Context context = null;
	/**
	 * Reset at each bind, so relative times are measured from when the row was drawn.
	 */
	private Date renderTime;
	private AppHelper auraHelper;
	private HtmlImageGetter imageGetter;
	private DisplayImageOptions imageOptions;
	/**
	 * Items are added through ArrayAdapter's own methods; getView inflates the same layout that is
	 * passed to super here.
	 */
	public TweetAdapter3(Context context) {
		super(context, R.layout.contact_item_with_image);

		this.context = context;
		this.auraHelper = new AppHelper(this.context);
		this.imageGetter = new HtmlImageGetter(context);
		this.imageOptions = new DisplayImageOptions.Builder().showStubImage(2130838380)
				.showImageForEmptyUri(2130838380).cacheInMemory().cacheOnDisc().build();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		renderTime = new Date();
		final View row;
		final TweetViewHolder3 holder;
		if (convertView == null){
			// The inflater is fetched only when a new row has to be inflated.
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.contact_item_with_image, parent, false);
			holder = new TweetViewHolder3(this);
			holder.avatar =  (ImageView)row.findViewById (R.id.contact_avatar);
			holder.name =  (TextView)row.findViewById (R.id.contact_name);
			holder.typeIcon= (ImageView)row.findViewById (R.id.tweet_type_icon);
			holder.image = (ImageView)row.findViewById (R.id.contact_image);
			holder.time =  (TextView)row.findViewById (R.id.contact_time);
			holder.content =  (TextView)row.findViewById (R.id.contact_content);
			holder.quoteLayout = (LinearLayout)row.findViewById(R.id.quote_layout);
			holder.quoteText = (TextView)row.findViewById (R.id.quote_text);
			holder.quoteImage = (ImageView)row.findViewById (R.id.quote_image);
			row.setTag(holder);
		}else{
			row = convertView;
			holder = (TweetViewHolder3)row.getTag();
		}
		// getItem reads from ArrayAdapter's internal list.
		TweetContent item = getItem(position);
		
		People people = item.getWho(); 
		if (people != null){
			final String profileUrl = people.getProfile().getAvatarUrl();
			if (profileUrl != null){
				// On Wi-Fi, the loader fetches the full profile image. Otherwise a cached
				// copy is shown at once if there is one, and only on a miss is the smaller
				// thumbnail requested.
				if (this.auraHelper.isWifiConnected()){
					MyAuraApplication.getImageLoader().displayImage(profileUrl, holder.avatar, MyAuraApplication.avatarOptions);
				}else{
					// try the memory cache, then the disc cache, before loading the thumbnail
					Bitmap bitmap = (Bitmap) MyAuraApplication.getImageLoader().getMemoryCache().get(profileUrl);
					// A recycled bitmap can no longer be drawn, so it counts as a miss.
					if (bitmap != null && !bitmap.isRecycled()){
						holder.avatar.setImageBitmap(bitmap);
					}else{
						bitmap = null;
						File cached = MyAuraApplication.getImageLoader().getDiscCache().get(profileUrl);
						if (cached != null){
							// A null result from decodeFile is treated the same as no cached file.
							bitmap = BitmapLoader.decodeFile(cached);
						}
						if (bitmap != null){
							holder.avatar.setImageBitmap(bitmap);
						}else{
							final String thumbnailUrl = people.getProfile().getThumbnailUrl();
							MyAuraApplication.getImageLoader().displayImage(thumbnailUrl, holder.avatar, MyAuraApplication.avatarOptions);
						}
					}
				}
			}else{
				holder.avatar.setImageResource(2130837916);
			}
			holder.avatar.setTag(people);
			holder.avatar.setOnClickListener(this);
			holder.name.setText(people.getDisplayName());
			// The logo is chosen from the author's source network.
			holder.typeIcon.setImageResource(ImageUtils.getNetworkLogo(people.getSource()));
		}else{
			// Cancelling the pending load stops an earlier author's avatar from landing on a row
			// that now has no author.
			MyAuraApplication.getImageLoader().cancelDisplayTask(holder.avatar);
			holder.avatar.setImageResource(2130837916);
			holder.avatar.setTag(null);
			holder.avatar.setOnClickListener(null);
			holder.name.setText("");
			// The logo is cleared so a recycled row does not keep the previous author's network.
			holder.typeIcon.setImageDrawable(null);
		}
		
		String content = item.getWhat();
		if (content == null){
			holder.content.setVisibility(View.GONE);
		}else{
			holder.content.setVisibility(View.VISIBLE);
			content = EmojiHelper.toHtml(content);
			holder.content.setText(Html.fromHtml(content, this.imageGetter, null));
		}
		
		if (item.getWhen() == null){
			holder.time.setVisibility(View.GONE);
		}else{
			holder.time.setVisibility(View.VISIBLE);
			String timeStr = this.auraHelper.formatTimeAgo(renderTime, item.getWhen());
			holder.time.setText(timeStr);
		}
		
		// Hidden first so a recycled row does not keep the previous tweet's image.
		holder.image.setVisibility(View.GONE);
		if (item.getImg() != null && item.getImg().getSmallUrl() != null){
			holder.image.setVisibility(View.VISIBLE);
			MyAuraApplication.getImageLoader().displayImage(item.getImg().getSmallUrl(), holder.image, imageOptions);
			holder.image.setOnClickListener(new TweetImageClickListener(this, item.getImg().getOriginalUrl()));
		}
		
		TweetContent quote = item.getSourceTweet();
		// The quote image is hidden before the quote checks, so it reappears only when the quoted
		// tweet has a small URL.
		holder.quoteImage.setVisibility(View.GONE);
		// A source tweet without an author hides the whole quote block.
		if (quote == null || quote.getWho() == null){
			holder.quoteLayout.setVisibility(View.GONE);
		}else{
			holder.quoteLayout.setVisibility(View.VISIBLE);
			// Example: author "Ann" with text "hi" gives "@Ann: hi", which then goes through
			// EmojiHelper and Html.fromHtml like the main text.
			String quoteStr = "@" + quote.getWho().getDisplayName() + ": " + quote.getWhat();
			quoteStr = EmojiHelper.toHtml(quoteStr);
			holder.quoteText.setText(Html.fromHtml(quoteStr, this.imageGetter, null));
			if (quote.getImg() != null){
				String qImageUrl = quote.getImg().getSmallUrl();
				if (qImageUrl != null){
					MyAuraApplication.getImageLoader().displayImage(qImageUrl, holder.quoteImage, imageOptions);
					holder.quoteImage.setOnClickListener(new TweetImageClickListener(this, quote.getImg().getOriginalUrl()));
					holder.quoteImage.setVisibility(View.VISIBLE);
				}
			}
		}
		return(row);
	}

	@Override
	public void onClick(View v) {
		// Only avatars of tweets with an author register this listener, so the tag is that author.
		People people = (People) v.getTag();
		Intent intent = new Intent(context, PeopleDetailActivity.class);
		intent.putExtra("people", people);
		context.startActivity(intent);
	}
}
