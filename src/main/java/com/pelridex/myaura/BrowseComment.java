/*
 * Shows a single feed item with its comment list. onCreate reads the "tweet" and "people" extras,
 * fills a list header with the owner and the item, and starts a CommentLoadTask whose comments are
 * shown through CommentAdapter2 over the shared comments list. For two source values the header is
 * filled later by SnsTweetTask; otherwise bindTweet fills it at once. The static helpers
 * displayTweet, finishLoading and resetOffset let other classes reach bindTweet, listView and
 * offset. A successful post from PostActivity (request code 0) clears the list and reloads it.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.adapter.CommentAdapter2;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.bean.Comment;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrowseComment extends BaseActivity implements View.OnClickListener, RefreshListener {

	XListView listView;
	
	/**
	 * Set to 1 when the list is reloaded after a successful post.
	 */
	int page;
	/**
	 * Reference time for the relative timestamp in bindTweet; it is set once in onCreate, so "time
	 * ago" is measured from when the activity opened.
	 */
	Date lastUpdate;
		
	/**
	 * Paging position: onLoadMore advances it by PeopleApi.pageSize, and resetOffset puts it back
	 * to 0.
	 */
	int offset = 0;
	CommentAdapter2 adapter;
	
	private LayoutInflater inflater;
	
	private View headerView;
	private Button commentButton;
	private Button retweetButton;
	
	/**
	 * The same list instance is handed to CommentAdapter2, so any change to it must be followed by
	 * adapter.notifyDataSetChanged().
	 */
	ArrayList<Comment> comments = new ArrayList<Comment>();
	
	HtmlImageGetter tHelper;
	
	String tweetId = "";
	String platform;
	String userId;
	
	
	AppHelper helper;
	TweetContent tweet;
	People people;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_comment);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because it is attached later through listView.addHeaderView.
		headerView = inflater.inflate(R.layout.browse_comment_head, null);
		
		userId = getPreference("Aura_User_ID");
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tweet = (TweetContent) extras.getSerializable("tweet");
			people = (People) extras.getSerializable("people");
		}
		
		// The "tweet" extra is required: getSource is called on it with no null check.
		platform = tweet.getSource();
		tweetId = tweet.getForeignId();
		
		tHelper = new HtmlImageGetter(this);
		helper = new AppHelper(this);
		
		lastUpdate = new Date();
		
		commentButton = (Button) headerView.findViewById(R.id.comment_button);
		retweetButton = (Button) headerView.findViewById(R.id.retweet_button);
		commentButton.setOnClickListener(this);
		retweetButton.setOnClickListener(this);
		
		if (people != null) {
			ImageView avatarView = (ImageView) headerView.findViewById(R.id.head_owner_avatar);
			// When a people extra is present, its profile must be non-null for the avatar to load.
			MyAuraApplication.getImageLoader().displayImage(people.getProfile().getAvatarUrl(), avatarView, MyAuraApplication.avatarOptions);
			avatarView.setOnClickListener(new AvatarClickListener(this));
			TextView nameView = (TextView) headerView.findViewById(R.id.head_user_name);
			nameView.setText(people.getName());
			ImageView snsIcon = (ImageView) headerView.findViewById(R.id.head_owner_sns_icon);
			snsIcon.setImageResource(ImageUtils.getNetworkLogo(people.getSource()));
		}
		
		ImageButton refreshButton = (ImageButton) findViewById(R.id.btn_right);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new CommentRefreshClickListener(this));
		
		((TextView) findViewById(R.id.page_title)).setText(getString(R.string.title_feed_comment));
		listView = (XListView) findViewById(R.id.commentListView);
		listView.addHeaderView(headerView);
		// Pull-to-refresh and load-more both start disabled, even though the refresh listener is
		// registered.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setRefreshListener(this);
		adapter = new CommentAdapter2(this, comments);
		listView.setAdapter(adapter);

		// For these two source values the header is filled asynchronously by SnsTweetTask; every
		// other source binds the tweet from the intent right away.
		if ("kaixin".equals(platform) || "renren".equals(platform)) {
			SnsTweetTask task = new SnsTweetTask(this, (byte) 0);
			task.execute();
			lifecycleTracker.addTask(task);
		}
		else {
			bindTweet(tweet);
		}
		
		// Comments load in every case, in parallel with any header task, and the task is tracked
		// by lifecycleTracker.
		CommentLoadTask loadTask = new CommentLoadTask(this, (byte) 0);
		loadTask.execute();
		lifecycleTracker.addTask(loadTask);
	}
	
	private void bindTweet(TweetContent tweet) {
		// Private items only lose the comment button; retweeting stays available.
		if (tweet.isPrivate()) {
			commentButton.setVisibility(View.GONE);
		}
		
		TextView tweetTextView = (TextView)headerView.findViewById(R.id.feed_comment_text);
		tweetTextView.setLinksClickable(true);
		String text = null;
		// The item text falls back to its location; when both are null the text view is hidden.
		if (tweet.getWhat() != null) {
			text = tweet.getWhat();
		}
		else {
			text = tweet.getLocation();
		}
		if(text == null) {
			tweetTextView.setVisibility(View.GONE);
		} else {
			tweetTextView.setVisibility(View.VISIBLE);
			// The text goes through EmojiHelper.toImageHtml and is rendered by Html.fromHtml, with
			// tHelper supplying the drawables for any image tags.
			CharSequence sequence = Html.fromHtml(EmojiHelper.toImageHtml(text), tHelper, null);
			tweetTextView.setText(sequence);
		}
		
		//set feed push time
		TextView timeTextView = (TextView)headerView.findViewById(R.id.feed_push_time);
		if (tweet.getWhen() == null) {
			timeTextView.setVisibility(View.GONE);
		} else {
			timeTextView.setVisibility(View.VISIBLE);
			// Shown as a relative time from lastUpdate to the item's timestamp.
			timeTextView.setText(helper.formatTimeAgo(lastUpdate, tweet.getWhen()));
		}
		
		ImageView feedOwnerAvator = (ImageView)headerView.findViewById(R.id.feed_comment_avatar);
		// Shared by the item image and the quoted image: the launcher icon is shown while loading
		// and for an empty URL, and results are cached in memory and on disk.
		DisplayImageOptions options = 
				new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.ic_launcher)
					.showImageForEmptyUri(R.drawable.ic_launcher)
					.cacheInMemory()
					.cacheOnDisc()
					.build();
		
		// Hidden by default and shown only when a small image URL exists; tapping the container
		// opens the original-size URL.
		feedOwnerAvator.setVisibility(View.GONE);
		if (tweet.getImg() != null && tweet.getImg().getSmallUrl() != null)
		{
			feedOwnerAvator.setVisibility(View.VISIBLE);
			MyAuraApplication.getImageLoader().displayImage(tweet.getImg().getSmallUrl(),
					feedOwnerAvator, options);
		
			findViewById(R.id.feed_comment_avatar_container).setOnClickListener(new CommentImageClickListener(this, tweet.getImg().getOriginalUrl()));
		}
		
		LinearLayout reference = (LinearLayout)headerView.findViewById(R.id.ListCommentRefer);
		TextView referText = (TextView)headerView.findViewById(R.id.commentTextView);
		referText.setLinksClickable(true);
		// check whether the tweet has refer or not, and set it if it has refer, otherwise set the refer panel invisible
		ImageView referAvator = (ImageView)headerView.findViewById(R.id.feed_comment_refer_avatar);
		TweetContent refer = tweet.getSourceTweet();
		
		referAvator.setVisibility(View.GONE);
		// The quoted panel appears only when the source tweet has an author, and its text has the
		// form "@name: text".
		if (refer != null && refer.getWho() != null) {
			
			reference.setVisibility(View.VISIBLE);
			StringBuffer sb = new StringBuffer();
			sb.append("@");
			sb.append(refer.getWho().getName());
			sb.append(": ");
			sb.append(refer.getWhat());
			referText.setText(Html.fromHtml(EmojiHelper.toImageHtml(sb.toString()), tHelper, null));
			
			if (refer.getImg() != null)
			{
				String openId = refer.getImg().getSmallUrl();
				if (openId != null)
				{
					MyAuraApplication.getImageLoader().displayImage(openId,
							referAvator, options);
				
					findViewById(R.id.feed_comment_refer_avatar_container).setOnClickListener(new CommentImageClickListener(this, refer.getImg().getOriginalUrl()));	
					referAvator.setVisibility(View.VISIBLE);
				}
			}
			
		} else {
			reference.setVisibility(View.GONE);
		}
		
		// Shown only after binding finishes, so on the asynchronous path it appears once the
		// header task calls displayTweet.
		findViewById(R.id.detail_page_comment_main_panel).setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Expects response data to be a JSONObject holding a "list" array, and maps each element to a
	 * Comment.
	 */
	public static ArrayList<Comment> parseComments(JsonResponse response) throws DataConvertException
	{
		
		JSONObject jsonObject = (JSONObject) response.getData();
		JSONArray commentArr = jsonObject.optJSONArray("list");
		return JsonMapper.fromJsonArray(Comment.class, commentArr);
	}
	
	static void displayTweet(BrowseComment comment, TweetContent content) {
		comment.bindTweet(content);
	}
	
	static void finishLoading(BrowseComment comment) {
		comment.listView.stopRefresh();
		comment.listView.stopLoadMore();
		// The "last refreshed" label uses the current time in the default locale format.
		comment.listView.setRefreshTime(new Date().toLocaleString());
	}
	
	/**
	 * Returns 0 so a caller can reset the offset and use the result in one expression.
	 */
	static int resetOffset(BrowseComment comment) {
		comment.offset = 0;
		return 0;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
		case R.id.comment_button:

			// Commenting requires the item's source network to be authorized; if it isn't, a
			// dialog is shown and nothing is started.
			if (!helper.isAuthorizedSns(tweet.getSource())) {
				helper.showMessageDialog(tweet.getSource());
				return;
			}
			
			Intent intent = new Intent(this, PostActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("tweet", tweet);
			intent.putExtra("people", people);
			
			// Request code 0 is matched in onActivityResult to reload the comments after a
			// successful post.
			startActivityForResult(intent, 0);
			
			AnalyticsHelper.trackEventLabel(this, "commentBu", "comment");
			break;
			
		case R.id.retweet_button:
			Intent retweetIntent = new Intent(this, PostActivity.class);
			retweetIntent.putExtra("type", 2);
			retweetIntent.putExtra("tweet", tweet);
			retweetIntent.putExtra("people", people);
			
			// Started without a result, so retweeting never triggers a reload.
			startActivity(retweetIntent);
			
			AnalyticsHelper.trackEventLabel(this, "commentBu", "retweet");
			break;
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == 0) {
        	if (resultCode == Activity.RESULT_OK) {
        		// Clears the list and disables load-more before refetching. This task is not added
        		// to lifecycleTracker, unlike the one started in onCreate.
        		page = 1;
        		comments.clear();
        		listView.setPullLoadEnable(false);
        		adapter.notifyDataSetChanged();
        		CommentLoadTask task = new CommentLoadTask(this, (byte) 0);
        		task.execute();
        	}
        }
    } 
	

	@Override
	public final void onRefresh() {
		RefreshTask task = new RefreshTask(this, (byte) 0);
		task.execute();
	}



	@Override
	public final void onLoadMore() {
		// The offset is advanced before the task starts: with a page size of N, successive calls
		// give N, 2N and so on.
		offset += PeopleApi.pageSize;
		
		LoadMoreTask task = new LoadMoreTask(this, (byte) 0);
		task.execute();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
