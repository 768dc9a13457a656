/*
 * Binds a list of TopicComment objects to chat-style rows, using one of two layouts depending on
 * whether the comment is the current user's own. getView fills a cached CommentViewHolder per row
 * with the author's name and avatar, an optional timestamp, emoji-converted HTML text, a
 * send-state indicator, an attached image from raw bytes or a URL, and an optional catalogued GIF
 * that replaces the normal content. Avatar taps and image taps notify the CommentListener through
 * onUserClick before a profile or image screen is started, and avatar long presses go to
 * onUserLongClick. The current user's id, name and avatar are read from stored preferences once,
 * in the constructor.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.config.GifCatalog;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;
import com.pelridex.myaura.view.GifMovieView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommentAdapter extends BaseAdapter implements OnClickListener, OnLongClickListener{
	/**
	 * Package-private so CommentImageClickListener can start ImageViewActivity from it.
	 */
	Context context;
    private LayoutInflater inflater; 
    private List<TopicComment> comments;
    /**
     * Maps a comment's view type to the icon shown in netIcon; only types 1 and 2 have entries.
     */
    private Map<Integer, Integer> typeIcons = new HashMap<Integer, Integer>();
    private AppHelper auraHelper;
    private HtmlImageGetter imageGetter;
    private DisplayImageOptions imageOptions;
    private String userName;
    private String userAvatar;
    private String userId;
    /**
     * Package-private so CommentImageClickListener can notify it when an attachment is tapped.
     */
    CommentListener listener;
    
    public CommentAdapter(Context context, List<TopicComment> comments, CommentListener listener) {  
        super();  
        this.context = context;
        this.comments = comments;
        this.listener = listener;
        typeIcons.put(1, android.R.color.transparent);
        typeIcons.put(2, R.drawable.icon_web);
        this.inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
        this.auraHelper = new AppHelper(context);
        this.imageGetter = new HtmlImageGetter(context);
        
        // Own comments carry no author, so the user's id, avatar and name are cached here to build
        // one in getView; they are read once, so later profile changes do not reach this adapter.
        this.userId = this.auraHelper.getProfileString("Aura_User_ID");
        this.userAvatar = this.auraHelper.getProfileString("Aura_User_AVATAR");
        this.userName = this.auraHelper.getProfileString("Aura_User_NAME");
        
        // Attached comment images are cached in memory and on disc, with the same resource shown
        // while loading and for a null URL.
        this.imageOptions = new DisplayImageOptions.Builder().showStubImage(2130838380)
				.showImageForEmptyUri(2130838380).cacheInMemory().cacheOnDisc().build();
    }  

    @Override
	public int getItemViewType(int position) {
    	// Own comments get type 0 and others type 1, so the ListView only hands getView a
    	// convertView inflated from the matching layout; getViewTypeCount must stay equal to the
    	// number of distinct values returned here.
    	TopicComment topicComment = comments.get(position);
    	if (topicComment.isMy())
    		return 0;
    	return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
    public int getCount() {  
        return comments.size();
    }  

    @Override
    public Object getItem(int position) {  
        return comments.get(position);  
    }  

    @Override
    public long getItemId(int position) {  
        // The row id is the position, not a stable comment id.
        return position;  
    }  

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	TopicComment comment = comments.get(position);
    	
    	// the time is shown on the first comment and after a gap of more than 5 minutes
    	boolean renderTime=true;
    	// A null timestamp on either comment hides the time. Example: previous at 10:00:00 and
    	// this one at 10:05:00 differ by exactly 300000 ms, which is not more than 5 * 60 * 1000,
    	// so the time is hidden; at 10:05:01 it is shown.
    	if (position != 0){
    		TopicComment preComment = comments.get(position-1);
    		if (comment.getWhen() == null || preComment.getWhen() == null
    				|| comment.getWhen().getTime() - preComment.getWhen().getTime() <= 5 * 60 * 1000L){
    			renderTime = false;
    		}
    	}
    	
    	int layoutId;
    	
    	People user;
    	String avatar;
    	if (comment.isMy()){
    		// The author of an own comment is built from the stored preferences with network
    		// "pelridex", so an avatar click opens the current user's profile.
    		user = new People();
    		user.setForeignId(this.userId);
    		user.setSource("pelridex");
    		Profile p = new Profile();
    		p.setScreenName(this.userName);
    		user.setProfile(p);
    		avatar = this.userAvatar;
    		layoutId = R.layout.comment_mine_item;
    	}else{
    		user = comment.getWho();
        	// For others' comments the avatar is the author's profile thumbnail; a missing author
        	// leaves the avatar URL null and the row without a name or avatar handlers.
        	if (user != null){
        		avatar = user.getProfile().getThumbnailUrl();
    		}else{
    			avatar =null;
    		}
    		layoutId = R.layout.comment_item;
    	}
    	
    	View row;
    	CommentViewHolder holder;
		// A recycled row always carries its holder in the tag, and thanks to getItemViewType it
		// was inflated from the same layoutId.
		if (convertView == null){
			row = inflater.inflate(layoutId, parent, false);
			holder = new CommentViewHolder();
			holder.avatar = (ImageView)row.findViewById (R.id.comment_avatar);
			holder.name = (TextView)row.findViewById (R.id.comment_name);
			holder.content =  (TextView)row.findViewById (R.id.comment_content);
			holder.netIcon = (ImageView)row.findViewById (R.id.comment_net_icon);
			holder.progress = (ProgressBar)row.findViewById (R.id.comment_progress);
			holder.time = (TextView)row.findViewById (R.id.comment_time);
			holder.image = (ImageView)row.findViewById(R.id.comment_image);
			holder.gifView = (GifMovieView)row.findViewById(R.id.gif_movieview);
			holder.normalContext = (LinearLayout)row.findViewById(R.id.normal_context);
			row.setTag(holder);
		}else{
			row = convertView;
			holder = (CommentViewHolder)row.getTag();
		}
		// Tag and listeners are reset on every bind because rows are recycled; the People tag is
		// what onClick and onLongClick read.
		if (user != null){
			holder.avatar.setTag(user);
			holder.avatar.setOnClickListener(this);
		}else{
			holder.avatar.setTag(null);
			holder.avatar.setOnClickListener(null);
		}
        
        // The content view gets this listener too, but onClick only acts on comment_avatar, so a
        // tap on the text starts nothing.
        holder.content.setTag(comment);
        holder.content.setOnClickListener(this);
        
        if (user != null){
        	holder.name.setText(user.getDisplayName());
        }else{
        	holder.name.setText("");
        }
        
        if (renderTime){
        	holder.time.setVisibility(View.VISIBLE);
        	// toLocaleString formats the date in the device's default locale and time zone.
        	if (comment.getWhen() != null){
        		holder.time.setText(comment.getWhen().toLocaleString());
        	}
        }else{
        	holder.time.setVisibility(View.GONE);
        }
        
        holder.avatar.setOnLongClickListener(user != null ? this : null);
        MyAuraApplication.getImageLoader().displayImage(avatar, holder.avatar, MyAuraApplication.avatarOptions);
		
    	String content = comment.getWhat();
    	// EmojiHelper converts the text to HTML first, then Html.fromHtml resolves its img tags
    	// through imageGetter.
    	content = EmojiHelper.toHtml(content);
    	holder.content.setText(Html.fromHtml(content, this.imageGetter, null));
    	
    	// The view type picks the status indicator: 3 hides both, 0 shows the progress bar, and
    	// any other value shows netIcon with the typeIcons drawable; that lookup is unboxed to
    	// int, so the value there must be 1 or 2.
    	if (comment.getViewType() == 3){
    		holder.netIcon.setVisibility(View.GONE);
    		holder.progress.setVisibility(View.GONE);
    	}else if(comment.getViewType() == 0){
    		holder.progress.setVisibility(View.VISIBLE);
    		holder.netIcon.setVisibility(View.GONE);
    	}else{
    		holder.progress.setVisibility(View.GONE);
    		holder.netIcon.setVisibility(View.VISIBLE);
    		holder.netIcon.setImageResource(typeIcons.get(comment.getViewType()));
    	}
    	
    	// Raw bytes take precedence over a remote image; they are decoded on every bind, and the
    	// same bytes go to the click listener so the viewer gets the original data. For a URL
    	// image the small version is shown and the original URL goes to the viewer.
    	if (comment.getData() != null){
    		holder.image.setVisibility(View.VISIBLE);
    		Bitmap bmp = BitmapFactory
				.decodeByteArray(comment.getData(), 0, comment.getData().length);
			holder.image.setImageBitmap(bmp);
			
			holder.image.setOnClickListener(new CommentImageClickListener(this, comment.getData()));
    	}else if (comment.getImg() != null && comment.getImg().getSmallUrl() != null){
    		holder.image.setVisibility(View.VISIBLE);
			MyAuraApplication.getImageLoader().displayImage(comment.getImg().getSmallUrl(), holder.image, this.imageOptions);
			holder.image.setOnClickListener(new CommentImageClickListener(this, comment.getImg().getOriginalUrl()));
    	}else{
    		holder.image.setVisibility(View.GONE);
    	}
    	
    	//process gif image
    	if (!TextUtils.isEmpty(comment.getGif())){
    		holder.gifView.setVisibility(View.VISIBLE);
    		holder.normalContext.setVisibility(View.GONE);
    		// A name missing from GifCatalog.gifsByName falls back to the normal content, the same
    		// as an empty name.
    		GifInfo gif = GifCatalog.gifsByName.get(comment.getGif());
    		if (gif != null){
    			holder.gifView.setAssetPath(gif.getAssetPath());
    		}else{
    			holder.gifView.setVisibility(View.GONE);
    			holder.normalContext.setVisibility(View.VISIBLE);
    		}
    	}else{
    		holder.gifView.setVisibility(View.GONE);
    		holder.normalContext.setVisibility(View.VISIBLE);
    	}
    	
		return(row);
    }

	@Override
	public void onClick(View v) {
		// Only avatar views are handled; onUserClick is called before PeopleDetailActivity is
		// started with the tagged author.
		switch(v.getId()){
		case R.id.comment_avatar:
			listener.onUserClick();
			People people = (People) v.getTag();
			Intent intent = new Intent(this.context, PeopleDetailActivity.class);
			intent.putExtra("people", people);
			this.context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Only avatars with an author register this long-click listener, so the tag is that
		// author; returning true consumes the press so no click follows.
		People people = (People) v.getTag();
		listener.onUserLongClick(people);
		return true;
	}
}
