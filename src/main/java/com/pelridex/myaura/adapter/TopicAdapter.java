/*
 * Lists topics, each row with the author's avatar and name, text cut to 140 characters and
 * rendered as emoji HTML, a relative time, an optional thumbnail and a comment count. Avatars are
 * loaded from the network on Wi-Fi; otherwise a cached copy of the full avatar is used when
 * present, else the smaller thumbnail URL is loaded. Tapping an avatar opens PeopleDetailActivity
 * for that author, and tapping a thumbnail opens ImageViewActivity through
 * TopicImageClickListener. Rows are recycled through a TopicViewHolder stored in each row's tag.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Topic;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.BitmapLoader;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;

import java.io.File;
import java.util.Date;
import java.util.List;

public final class TopicAdapter extends BaseAdapter implements OnClickListener{
	/**
	 * Package-private so TopicImageClickListener can start activities from it.
	 */
	Context context;
    private LayoutInflater inflater; 
    private List<Topic> topics;
    /**
     * Reset at the start of every getView so each row's time text is measured from when it was
     * bound.
     */
    private Date renderTime;
    private AppHelper auraHelper;
    private HtmlImageGetter imageGetter;
    private DisplayImageOptions imageOptions;
    
    public TopicAdapter(Context context, List<Topic> topics) {  
        super();  
        this.context = context;
        this.topics = topics;
        this.auraHelper = new AppHelper(context);
        this.imageGetter = new HtmlImageGetter(context);
        this.inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
        // Topic thumbnails are cached in memory and on disc, with the same resource shown while
        // loading and for a null URL.
        this.imageOptions = new DisplayImageOptions.Builder().showStubImage(2130838380)
				.showImageForEmptyUri(2130838380).cacheInMemory().cacheOnDisc().build();
    }  

    @Override
    public int getCount() {  
        return topics.size();
    }  

    @Override
    public Object getItem(int position) {  
        return topics.get(position);  
    }  

    @Override
    public long getItemId(int position) {  
        return position;  
    }  

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	renderTime = new Date();
    	
    	View row;
    	TopicViewHolder holder;
		if (convertView == null){
			row = inflater.inflate(R.layout.topic_item, parent, false);
			holder = new TopicViewHolder();
			holder.avatar = (ImageView)row.findViewById (R.id.contact_avatar);
			holder.name =  (TextView)row.findViewById (R.id.contact_name);
			holder.content =  (TextView)row.findViewById (R.id.contact_content);
			holder.time =  (TextView)row.findViewById (R.id.contact_time);
			holder.image = (ImageView)row.findViewById (R.id.contact_image);
			holder.count =  (TextView)row.findViewById (R.id.group_count);
			row.setTag(holder);
		}else{
			row = convertView;
			holder = (TopicViewHolder)row.getTag();
		}
        Topic topicContext = topics.get(position);
        
		People people = topicContext.getWho();
		if (people != null){
			final String profileUrl = people.getProfile().getAvatarUrl();
			if (profileUrl != null){
				// On Wi-Fi the full avatar URL is loaded. Otherwise a memory or disc cache hit
				// under profileUrl is shown directly, and only a miss starts a load of the
				// thumbnail URL instead.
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
		}else{
			// Cancelling the pending load for this recycled view stops an earlier author's avatar
			// from landing on a row that now has no author.
			MyAuraApplication.getImageLoader().cancelDisplayTask(holder.avatar);
			holder.avatar.setImageResource(2130837916);
			holder.avatar.setTag(null);
			holder.avatar.setOnClickListener(null);
			holder.name.setText("");
		}
		
    	String content = topicContext.getWhat();
    	if (content == null){
    		holder.content.setVisibility(View.GONE);
    	}else{
    		holder.content.setVisibility(View.VISIBLE);
    		// Example: a 200-character text keeps its first 140 characters plus "...", 143 in all,
    		// before the emoji and HTML conversion.
    		if (content.length() > 140){
    			content = content.substring(0, 140) + "...";
    		}
    		// The marker is prepended after truncation, so it is never cut off, and it goes
    		// through EmojiHelper.toHtml along with the text.
    		if (topicContext.isIndexNine()){
    			content="[TOP_TOPIC]" + content;
    		}
    		content = EmojiHelper.toHtml(content);
    		holder.content.setText(Html.fromHtml(content, this.imageGetter, null));
    	}
    	
    	if (topicContext.getWhen() == null){
    		holder.time.setVisibility(View.GONE);
    	}else{
    		holder.time.setVisibility(View.VISIBLE);
    		String timeStr = this.auraHelper.formatTimeAgo(renderTime, topicContext.getWhen());
    		holder.time.setText(timeStr);
    	}
		
    	// Hidden first so a recycled row does not keep the previous topic's image.
    	holder.image.setVisibility(View.GONE);
		if (topicContext.getImg() != null && topicContext.getImg().getSmallUrl() != null){
			holder.image.setVisibility(View.VISIBLE);
			MyAuraApplication.getImageLoader().displayImage(topicContext.getImg().getSmallUrl(), holder.image, this.imageOptions);
			holder.image.setOnClickListener(new TopicImageClickListener(this,topicContext.getImg().getOriginalUrl()));
		}

		// Appending "" passes a String; setText with an int would treat the count as a string
		// resource id.
		holder.count.setText(topicContext.getCommentCount()+"");
		
        return row;  
    }

	@Override
	public void onClick(View v) {
		// Only avatars of topics with an author register this listener, so the tag is that author.
		People people = (People) v.getTag();
		Intent intent = new Intent(this.context, PeopleDetailActivity.class);
		intent.putExtra("people", people);
		this.context.startActivity(intent);
	}

}
