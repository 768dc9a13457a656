/*
 * Shows one post with its comments: the header carries the author, the post text or location, its
 * time, an image and any quoted source post, and the list below it shows comments through
 * CommentAdapter2. The header is bound at once, except for kaixin and renren posts, which a load
 * task fetches first; a refresh task for the comments is started in onCreate in either case. The
 * comments list is one ArrayList shared with the adapter, so tasks that change it must then call
 * notifyDataSetChanged. The comment and retweet buttons open PostActivity, and a comment posted
 * with result code RESULT_OK clears and reloads the list. A long press on the header card offers
 * copying or sharing the post text.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.pelridex.myaura.bean.Comment;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.TweetContent;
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

public class CommentActivity extends BaseActivity implements RefreshListener, View.OnClickListener {
    
    private LayoutInflater inflater;
    XListView commentList;
    CommentAdapter2 commentAdapter;
    /**
     * Read from the "Aura_User_ID" preference in onCreate.
     */
    String currentUserId;
    
    /**
     * Set to 1 only in onActivityResult, after a new comment is posted.
     */
    int page;
    /**
     * Item offset for paging: 0 after resetPageOffset, and raised by PeopleApi.pageSize on each
     * load-more.
     */
    int pageOffset = 0;
    private View headerView;
    
    String tweetText = "";
    TweetContent tweet;
    People people;
    
    String platform;
    /**
     * The same instance is handed to the adapter, so it must be changed in place and never
     * reassigned, or the list would keep showing the old one.
     */
    ArrayList<Comment> comments = new ArrayList<Comment>();
    private HtmlImageGetter imageGetter;
    private AppHelper helper;
    /**
     * Fixed when the screen is created, so the header's relative time is measured from then and
     * does not advance while the screen stays open.
     */
    private Date timestamp;
    private Button commentButton;
    private Button retweetButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        
        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated with no parent so it can later be attached to the list as a
        // header row.
        headerView = inflater.inflate(R.layout.activity_comment_header, null);
        
        currentUserId = getPreference("Aura_User_ID");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tweet = (TweetContent)extras.getSerializable("tweet");
            people = (People)extras.getSerializable("people");
        }
        
        // The source network chooses below whether the post can be bound now or must be loaded
        // first.
        platform = tweet.getSource();
        tweetText = tweet.getForeignId();
        
        imageGetter = new HtmlImageGetter(this);
        helper = new AppHelper(this);
        timestamp = new Date();
        // Both buttons live in the header, not in the activity layout, so they are looked up on
        // headerView.
        commentButton = (Button)headerView.findViewById(R.id.btn_comment);
        retweetButton = (Button)headerView.findViewById(R.id.btn_retweet);
        commentButton.setOnClickListener(this);
        retweetButton.setOnClickListener(this);
        
        // With no People extra the avatar, nickname and network logo keep whatever the layout
        // gives them.
        if (people != null) {
            ImageView avatarView = (ImageView)headerView.findViewById(R.id.comment_avatar);
            MyAuraApplication.getImageLoader().displayImage(people.getProfile().getAvatarPreview(), avatarView,
                    MyAuraApplication.displayOptions);
            avatarView.setOnClickListener(new PeopleClickListener(this));
            
            TextView nickname = (TextView)headerView.findViewById(R.id.comment_nickname);
            nickname.setText(people.getScreenName());
            
            ImageView networkImageView = (ImageView)headerView.findViewById(R.id.comment_image_network);
            networkImageView.setImageResource(ImageUtils.getNetworkLogo(people.getSource()));
        }
        
        ImageButton backButton = (ImageButton)findViewById(R.id.button_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CommentCloseListener(this));
        
        TextView titleView = (TextView)findViewById(R.id.textview_title);
        titleView.setText(getString(R.string.activity_comment));
        
        commentList = (XListView)findViewById(R.id.comment_list);
        commentList.addHeaderView(headerView);
        // Both pull-to-refresh and load-more start disabled; this class only ever disables
        // load-more again, in onActivityResult.
        commentList.setPullRefreshEnable(false);
        commentList.setPullLoadEnable(false);
        commentList.setRefreshListener(this);
        commentAdapter = new CommentAdapter2(this, comments);
        commentList.setAdapter(commentAdapter);
        
        // kaixin and renren posts have to be loaded before they can be shown
        if (!("kaixin".equals(platform) || "renren".equals(platform))) {
            bindTweetContent(tweet);
        } else {
            TweetContentLoadTask task = new TweetContentLoadTask(this, (byte) 0);
            task.execute();
            lifecycleTracker.addTask(task);
        }
        
        // Long-pressing the header card opens the menu built in onCreateContextMenu.
        registerForContextMenu(headerView.findViewById(R.id.comment_header_card));
        
        // Comments are loaded whatever the platform, alongside any post-content load started
        // above.
        CommentRefreshTask task = new CommentRefreshTask(this, (byte) 0);
        task.execute();
        lifecycleTracker.addTask(task);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Fills every header view from the given post and then reveals the comment container. A
     * private post hides the comment button, but retweet stays available.
     */
    void bindTweetContent(TweetContent tweet) {
        if (tweet.isPrivate()) {
            commentButton.setVisibility(View.GONE);
        }
        
        TextView whatView = (TextView)headerView.findViewById(R.id.comment_what);
        whatView.setLinksClickable(true);
        // Falls back to the location when the post has no text, and hides the text view only when
        // both are null.
        String html = tweet.getWhat() != null ? tweet.getWhat() : tweet.getLocation();
        if (html == null) {
            whatView.setVisibility(View.GONE);
        } else {
            whatView.setVisibility(View.VISIBLE);
            // Emoji are first turned into image HTML, and imageGetter supplies the drawables for
            // those img tags.
            whatView.setText(Html.fromHtml(EmojiHelper.toImageHtml(html), imageGetter, null));
        }
        
        TextView whenView = (TextView)headerView.findViewById(R.id.comment_when);
        if (tweet.getWhen() == null) {
            whenView.setVisibility(View.GONE);
        } else {
            whenView.setVisibility(View.VISIBLE);
            whenView.setText(helper.formatTimeAgo(timestamp, tweet.getWhen()));
        }
        
        ImageView contentView = (ImageView)headerView.findViewById(R.id.comment_image_content);
        // One set of options serves both the post image and the source image: the photo
        // placeholder shows while loading and for an empty URI, and results are cached in memory
        // and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.photo).showImageForEmptyUri(R.drawable.photo).cacheInMemory().cacheOnDisc().build();
        // Hidden first and shown again only when a small image URL exists, so a post without an
        // image leaves no image view behind.
        contentView.setVisibility(View.GONE);
        if (tweet.getImg() != null && tweet.getImg().getSmallUrl() != null) {
            contentView.setVisibility(View.VISIBLE);
            MyAuraApplication.getImageLoader().displayImage(tweet.getImg().getSmallUrl(), contentView, options);
            findViewById(R.id.comment_layout_content).setOnClickListener(
                    new CommentImageClickListener(this, tweet.getImg().getOriginalUrl()));
        }
        
        LinearLayout bottom_layout = (LinearLayout)headerView.findViewById(R.id.comment_layout_bottom);
        TextView sourceWhatView = (TextView)headerView.findViewById(R.id.comment_source_what);
        sourceWhatView.setLinksClickable(true);
        ImageView sourceContentView = (ImageView)headerView.findViewById(R.id.comment_source_image_content);
        TweetContent sourceTweet = tweet.getSourceTweet();
        sourceContentView.setVisibility(View.GONE);
        // The quoted block is shown only when a source post exists and has an author.
        if (sourceTweet == null || sourceTweet.getWho() == null) {
            bottom_layout.setVisibility(View.GONE);
        } else {
            bottom_layout.setVisibility(View.VISIBLE);
            // With a source author named "someone" and text "hi", the block reads "@someone: hi"
            // before emoji conversion.
            String sourceHTML = "@" + sourceTweet.getWho().getScreenName() + ": " + sourceTweet.getWhat();
            sourceWhatView.setText(Html.fromHtml(EmojiHelper.toImageHtml(sourceHTML), imageGetter, null));
            if (sourceTweet.getImg() != null) {
                String sourceImgUrl = sourceTweet.getImg().getSmallUrl();
                if (sourceImgUrl != null) {
                    MyAuraApplication.getImageLoader().displayImage(sourceImgUrl, sourceContentView, options);
                    findViewById(R.id.comment_layout_bottom_2).setOnClickListener(
                            new CommentImageClickListener(this, sourceTweet.getImg().getOriginalUrl()));
                    sourceContentView.setVisibility(View.VISIBLE);
                    
                }
            }
        }
        
        // The container stays as the layout sets it until this method has bound the post.
        findViewById(R.id.comment_container).setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Item ids 0 and 1 are the ids that onContextItemSelected switches on.
        menu.setHeaderTitle(R.string.selection);
        menu.add(0, 0, 0, R.string.menu_copy);
        menu.add(0, 1, 0, R.string.menu_share);
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Both actions use the post text only; a location fallback shown in the header is neither
        // copied nor shared.
        switch (item.getItemId()) {
        case 0:
            getSessionManager().copyToClipboard(tweet.getWhat());
            break;
        case 1:
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, tweet.getWhat());
            startActivity(Intent.createChooser(intent, getString(R.string.menu_share)));
            break;
        }
        // Returns the superclass result even when the item was handled above.
        return super.onContextItemSelected(item);
    }
    
    /**
     * Expects the response data to be a JSONObject holding the comments under "list"; other data
     * fails the cast with ClassCastException, and optJSONArray yields null when "list" is absent
     * or not an array.
     */
    public static ArrayList<Comment> parseComments(JsonResponse response) throws DataConvertException {
        JSONObject data = (JSONObject)response.getData();
        JSONArray array = data.optJSONArray("list");
        return JsonMapper.fromJsonArray(Comment.class, array);
    }
    
    /**
     * Ends both the refresh and the load-more indicators, whichever started, and stamps the
     * current local time as the refresh time.
     */
    void onLoadFinished() {
        commentList.stopRefresh();
        commentList.stopLoadMore();
        commentList.setRefreshTime(new Date().toLocaleString());
    }
    
    void resetPageOffset() {
        pageOffset = 0;
    }
    
    void showDataError() {
        getSessionManager().showNetworkError();
    }
    
    @Override
    public final void onRefresh() {
        // Unlike the tasks started in onCreate, this task is not registered with lifecycleTracker.
        CommentFirstLoadTask task = new CommentFirstLoadTask(this, (byte) 0);
        task.execute();
    }
    
    @Override
    public final void onLoadMore() {
        // The offset moves before the task starts: if pageSize were 20, the first load-more gives
        // offset 20 and the second 40.
        pageOffset += PeopleApi.pageSize;
        CommentPageLoadTask task = new CommentPageLoadTask(this, (byte) 0);
        task.execute();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the comment post started from onClick; on success the list is emptied,
        // load-more turned off and the comments fetched again.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            page = 1;
            comments.clear();
            commentList.setPullLoadEnable(false);
            commentAdapter.notifyDataSetChanged();
            CommentRefreshTask task = new CommentRefreshTask(this, (byte) 0);
            task.execute();
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_comment:
            // Commenting needs an authorized account on the post's own network; otherwise a dialog
            // for that network is shown.
            if (helper.isAuthorizedSns(tweet.getSource())) {
                Intent intent = new Intent(this, PostActivity.class);
                // The "type" extra tells PostActivity which action to perform: 1 for a comment
                // here and 2 for a retweet below.
                intent.putExtra("type", 1);
                intent.putExtra("tweet", tweet);
                intent.putExtra("people", people);
                startActivityForResult(intent, 0);
                
                AnalyticsHelper.trackEventLabel(CommentActivity.this, "commentBu", "comment");
            } else {
                helper.showMessageDialog(tweet.getSource());
            }
            break;
        case R.id.btn_retweet:
            // Retweets are started without a result and without the authorization check, so
            // finishing one never reloads this list.
            Intent intent = new Intent(this, PostActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("tweet", tweet);
            intent.putExtra("people", people);
            startActivity(intent);
            
            AnalyticsHelper.trackEventLabel(CommentActivity.this, "commentBu", "retweet");
            break;
        }
    }
    
}
