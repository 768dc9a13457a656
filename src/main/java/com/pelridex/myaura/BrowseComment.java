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
import com.pelridex.myaura.b.SettingsConstants;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.bean.browseComment;
import com.pelridex.myaura.e.Analytics;
import com.pelridex.myaura.e.HtmlHelper;
import com.pelridex.myaura.e.JsonMapper;
import com.pelridex.myaura.e.PreferenceStore;
import com.pelridex.myaura.e.SnsIconHelper;
import com.pelridex.myaura.e.ToastHelper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrowseComment extends BaseActivity implements View.OnClickListener, RefreshListener {

	XListView listView;
	
	int page;
	Date lastUpdate;
		
	int offset = 0;
	CommentAdapter adapter;
	
	private LayoutInflater inflater;
	
	private View headerView;
	private Button commentButton;
	private Button retweetButton;
	
	ArrayList<browseComment> comments = new ArrayList<browseComment>();
	
	ToastHelper tHelper;
	
	String tweetId = "";
	String platform;
	String userId;
	
	
	PreferenceStore helper;
	TweetContent tweet;
	People people;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_comment);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.browse_comment_head, null);
		
		userId = getPreference("Aura_User_ID");
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tweet = (TweetContent) extras.getSerializable("tweet");
			people = (People) extras.getSerializable("people");
		}
		
		platform = tweet.getPlatform();
		tweetId = tweet.getId();
		
		tHelper = new ToastHelper(this);
		helper = new PreferenceStore(this);
		
		lastUpdate = new Date();
		
		commentButton = (Button) headerView.findViewById(R.id.comment_button);
		retweetButton = (Button) headerView.findViewById(R.id.retweet_button);
		commentButton.setOnClickListener(this);
		retweetButton.setOnClickListener(this);
		
		if (people != null) {
			ImageView avatarView = (ImageView) headerView.findViewById(R.id.head_owner_avatar);
			MyAuraApplication.getImageLoader().displayImage(people.getProfile().getAvatarUrl(), avatarView, MyAuraApplication.avatarOptions);
			avatarView.setOnClickListener(new AvatarClickListener(this));
			TextView nameView = (TextView) headerView.findViewById(R.id.head_user_name);
			nameView.setText(people.getName());
			ImageView snsIcon = (ImageView) headerView.findViewById(R.id.head_owner_sns_icon);
			snsIcon.setImageResource(SnsIconHelper.getIcon(people.getPlatform()));
		}
		
		ImageButton refreshButton = (ImageButton) findViewById(2131100097);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new CommentRefreshClickListener(this));
		
		((TextView) findViewById(R.id.page_title)).setText(getString(R.string.title_feed_comment));
		listView = (XListView) findViewById(R.id.commentListView);
		listView.addHeaderView(headerView);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setRefreshListener(this);
		adapter = new CommentAdapter(this, this);
		listView.setAdapter(adapter);

		if ("kaixin".equals(platform) || "renren".equals(platform)) {
			SnsTweetTask task = new SnsTweetTask(this, (byte) 0);
			task.execute();
			taskTracker.add(task);
		}
		else {
			bindTweet(tweet);
		}
		
		CommentLoadTask loadTask = new CommentLoadTask(this, (byte) 0);
		loadTask.execute();
		taskTracker.add(loadTask);
	}
	
	private void bindTweet(TweetContent tweet) {
		if (tweet.isCommentDisabled()) {
			commentButton.setVisibility(View.GONE);
		}
		
		TextView tweetTextView = (TextView)headerView.findViewById(R.id.feed_comment_text);
		tweetTextView.setLinksClickable(true);
		String text = null;
		if (tweet.getText() != null) {
			text = tweet.getText();
		}
		else {
			text = tweet.getSummary();
		}
		if(text == null) {
			tweetTextView.setVisibility(View.GONE);
		} else {
			tweetTextView.setVisibility(View.VISIBLE);
			CharSequence sequence = Html.fromHtml(HtmlHelper.format(text), tHelper, null);
			tweetTextView.setText(sequence);
		}
		
		//set feed push time
		TextView timeTextView = (TextView)headerView.findViewById(R.id.feed_push_time);
		if (tweet.getCreatedAt() == null) {
			timeTextView.setVisibility(View.GONE);
		} else {
			timeTextView.setVisibility(View.VISIBLE);
			timeTextView.setText(helper.formatTime(lastUpdate, tweet.getCreatedAt()));
		}
		
		ImageView feedOwnerAvator = (ImageView)headerView.findViewById(R.id.feed_comment_avatar);
		DisplayImageOptions options = 
				new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.ic_launcher)
					.showImageForEmptyUri(R.drawable.ic_launcher)
					.cacheInMemory()
					.cacheOnDisc()
					.build();
		
		feedOwnerAvator.setVisibility(View.GONE);
		if (tweet.getImage() != null && tweet.getImage().getThumbnailUrl() != null)
		{
			feedOwnerAvator.setVisibility(View.VISIBLE);
			MyAuraApplication.getImageLoader().displayImage(tweet.getImage().getThumbnailUrl(),
					feedOwnerAvator, options);
		
			findViewById(R.id.feed_comment_avatar_container).setOnClickListener(new ImageClickListener(this, tweet.getImage().getOriginalUrl()));
		}
		
		LinearLayout reference = (LinearLayout)headerView.findViewById(R.id.ListCommentRefer);
		TextView referText = (TextView)headerView.findViewById(R.id.commentTextView);
		referText.setLinksClickable(true);
		// check whether the tweet has refer or not, and set it if it has refer, otherwise set the refer panel invisible
		ImageView referAvator = (ImageView)headerView.findViewById(R.id.feed_comment_refer_avatar);
		TweetContent refer = tweet.getRetweeted();
		
		referAvator.setVisibility(View.GONE);
		if (refer != null && refer.getAuthor() != null) {
			
			reference.setVisibility(View.VISIBLE);
			StringBuffer sb = new StringBuffer();
			sb.append("@");
			sb.append(refer.getAuthor().getName());
			sb.append(": ");
			sb.append(refer.getText());
			referText.setText(Html.fromHtml(HtmlHelper.format(sb.toString()), tHelper, null));
			
			if (refer.getImage() != null)
			{
				String openId = refer.getImage().getThumbnailUrl();
				if (openId != null)
				{
					MyAuraApplication.getImageLoader().displayImage(openId,
							referAvator, options);
				
					findViewById(R.id.feed_comment_refer_avatar_container).setOnClickListener(new ImageClickListener(this, refer.getImage().getOriginalUrl()));	
					referAvator.setVisibility(View.VISIBLE);
				}
			}
			
		} else {
			reference.setVisibility(View.GONE);
		}
		
		findViewById(R.id.detail_page_comment_main_panel).setVisibility(View.VISIBLE);
		
	}
	
	public static ArrayList<browseComment> parseComments(JsonResponse response) throws DataConvertException
	{
		
		JSONObject jsonObject = (JSONObject) response.getData();
		JSONArray commentArr = jsonObject.optJSONArray("list");
		return JsonMapper.parseList(browseComment.class, commentArr);
	}
	
	static void displayTweet(BrowseComment comment, TweetContent content) {
		comment.bindTweet(content);
	}
	
	static void finishLoading(BrowseComment comment) {
		comment.listView.stopRefresh();
		comment.listView.stopLoadMore();
		comment.listView.setRefreshTime(new Date().toLocaleString());
	}
	
	static int resetOffset(BrowseComment comment) {
		comment.offset = 0;
		return 0;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
		case R.id.comment_button:

			if (!helper.isPlatformBound(tweet.getPlatform())) {
				helper.promptBind(tweet.getPlatform());
				return;
			}
			
			Intent intent = new Intent(this, PostActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("tweet", tweet);
			intent.putExtra("people", people);
			
			startActivityForResult(intent, 0);
			
			Analytics.logEvent(this, "commentBu", "comment");
			break;
			
		case R.id.retweet_button:
			Intent retweetIntent = new Intent(this, PostActivity.class);
			retweetIntent.putExtra("type", 2);
			retweetIntent.putExtra("tweet", tweet);
			retweetIntent.putExtra("people", people);
			
			startActivity(retweetIntent);
			
			Analytics.logEvent(this, "commentBu", "retweet");
			break;
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == 0) {
        	if (resultCode == Activity.RESULT_OK) {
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
		offset += SettingsConstants.PAGE_SIZE;
		
		LoadMoreTask task = new LoadMoreTask(this, (byte) 0);
		task.execute();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
