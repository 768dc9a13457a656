/*
 * Shows one activity at a POI (its author, relative time, text with inline emoji images, an
 * optional picture and the POI) above its comments, with a comment box and an emoji panel.
 * onCreate reads the "poi" and "tweet" extras, builds the current user from session profile
 * strings, wires the input controls, header and footer, then loads the first page. Comment pages
 * go to PoiTweetCommentListCallback, and loadMoreComments pages on from the comments already
 * shown. sendComment builds a local Comment and posts it, giving that Comment to
 * PoiTweetCommentPostCallback. The keyboard and the emoji panel are kept exclusive: opening either
 * hides the other, and Back closes the panel before leaving.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.adapter.CommentAdapter2;
import com.pelridex.myaura.bean.Comment;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.EmotionSelectListener;
import com.pelridex.myaura.view.EmotionView;
import com.pelridex.myaura.view.XListViewFooter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PoiTweetCommentActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Read from the intent in onCreate; the header reads its name and address, so a missing extra
     * throws there.
     */
    Poi poi;
    People currentUser;
    /**
     * Backing list handed to CommentAdapter2; its size is the offset for the next page.
     */
    List<Comment> comments = new ArrayList<Comment>();

    CommentAdapter2 adapter;
    ListView listView;
    RelativeLayout  footerContainer;
    /**
     * Added to the list as a second header, under the tweet header, with its content area starting
     * as GONE.
     */
    XListViewFooter footer;

    InputMethodManager inputMethodManager;
    private TweetContent tweet;

    /**
     * Starts at 0, so the first load asks for the first page.
     */
    int offset;

    /**
     * Built when the object is constructed, before onCreate runs, and attached to the emotion view
     * there.
     */
    private EmotionSelectListener emotionListener = new PoiTweetCommentSpanCallback(this);

    EmotionView emotionView;
    EditText commentInput;

    private Button sendButton;
    private Button emotionButton;
    private DisplayImageOptions avatarOptions;
    private HtmlImageGetter htmlImageGetter;

    /**
     * Identifies the activity by the tweet's foreign id together with its source, plus the paging
     * offset and page size. Only the first load from onCreate passes true for the loading dialog.
     */
    private void loadComments(boolean progressShow) {

        final String userId = MyAuraApplication.userId;
        final String foreignId = this.tweet.getForeignId();
        final String source = this.tweet.getSource();
        final int offset = this.offset;

        RestRequest request = new RestRequest(
                UrlBuilder
                        .of("/AuraMesh/auraPOI/findPOIActivityComments"),
                RequestMethod.GET);

        request.addParam("myAuraId", userId);
        request.addParam("foreignId", foreignId);
        request.addParam("source", source);
        request.addParam("offset", String.valueOf(offset));
        request.addParam("pageNum", String.valueOf(BaseApi.pageSize));

        RequestManager.create(this).setShowLoading(progressShow)
                .execute(request, new PoiTweetCommentListCallback(this));

    }

    // Swaps the soft keyboard for the emotion panel.
    static void showEmotionView(PoiTweetCommentActivity activity) {
        activity.emotionView.show();
        activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
    }

    /**
     * Shows the footer spinner, then requests the next page. The offset is set to the number of
     * comments already shown before the request is sent, so a page that failed is asked for again.
     */
    static void loadMoreComments(PoiTweetCommentActivity activity) {
        activity.footer.showLoading();
        activity.offset = activity.comments.size();
        activity.loadComments(false);
    }

    /**
     * Only an exactly empty string is rejected with a toast; input made of spaces is still sent.
     */
    protected final void sendComment() {

        String commentValue = this.commentInput.getText().toString();
        if ("".equals(commentValue)) {
            getSessionManager();
            AppHelper.showToast(this.getString(R.string.hint_empty_comment_input));
            return;
        }

        // Emoji tags are turned into characters before the text goes into the local Comment, and
        // the request content is read back from that Comment, so the server and the local copy get
        // the same text.
        commentValue = EmojiHelper.replaceTagsWithEmoji(commentValue);

        Comment comment = new Comment();
        comment.setWho(currentUser);
        comment.setSource(tweet.getSource());
        comment.setWhat(commentValue);
        comment.setWhen(new Date());

        // With this transcript mode, the list scrolls to the bottom whenever its data changes, so
        // a comment added after the post shows up in view.
        this.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        final String userId = MyAuraApplication.userId;
        final String foreignId = this.tweet.getForeignId();
        final  String source = this.tweet.getSource();
        final String content = comment.getWhat();

        // Posted with the user, the tweet's foreign id and source, and the converted text.
        RestRequest request = new RestRequest(
                UrlBuilder
                        .of("/AuraMesh/auraPOI/commentPOIActivity"),
                RequestMethod.POST);

        request.addParam("myAuraId", userId);
        request.addParam("foreignId", foreignId);
        request.addParam("source", source);
        request.addParam("content", content);

        // The list is not changed here; the local comment goes to the callback along with this
        // activity.
        RequestManager.create(this).setShowLoading(true)
                .execute(request, new PoiTweetCommentPostCallback(this,comment));


    }

    /**
     * Hides the emoji panel before opening the keyboard, so the two never show together.
     */
    protected final void showInput() {
        this.emotionView.hide();
        this.inputMethodManager.showSoftInput(this.commentInput, 0);
    }

    /**
     * Closes both the emoji panel and the keyboard.
     */
    protected final void hideInput() {
        this.emotionView.hide();
        this.inputMethodManager.hideSoftInputFromWindow(this.commentInput.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel, and only leaves the screen when the panel is
        // already hidden.
        if (this.emotionView.isShown())
            this.emotionView.hide();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poi_tweet_comment);

        poi = (Poi) getIntent().getSerializableExtra("poi");
        tweet = (TweetContent) getIntent().getSerializableExtra("tweet");

        htmlImageGetter = new HtmlImageGetter(this);

        avatarOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image).cacheInMemory().cacheOnDisc()
                .build();

        TextView headerTitleText = (TextView) findViewById(R.id.header_title);
        headerTitleText.setText(R.string.title_tweet_detail_);

        ImageButton headerBackButton = (ImageButton) findViewById(R.id.btn_left);
        headerBackButton.setVisibility(View.VISIBLE);
        headerBackButton.setOnClickListener(new PoiTweetCommentCloseListener(this));

        // Builds the current user from profile strings held by the session manager, with source
        // "pelridex". Sent comments are attributed to this user.
        People people = new People();
        Profile profile = new Profile();
        people.setProfile(profile);

        // The id, name and avatar come from three profile keys held by the session manager.
        final String currentUserId = getSessionManager().getProfileString(
                "Aura_User_ID");
        final String currentUserName = getSessionManager().getProfileString(
                "Aura_User_NAME");
        final String currentUserAvatar = getSessionManager().getProfileString(
                "Aura_User_AVATAR");

        profile.setAvatar(currentUserAvatar);
        profile.setScreenName(currentUserName);

        people.setForeignId(currentUserId);
        people.setSource("pelridex");

        this.currentUser = people;

        this.inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        this.sendButton = ((Button) findViewById(R.id.comment_input_send_button));
        this.commentInput = ((EditText) findViewById(R.id.comment_input_edit_text));
        this.emotionView = ((EmotionView) findViewById(R.id.comment_input_emotion_view));
        this.emotionView.hideHeader();
        this.emotionView.setListener(this.emotionListener);

        // The send button, the emoji toggle and the input's touch and click events each get their
        // own listener class, which receives this activity.
        sendButton.setOnClickListener(new PoiTweetCommentRetryListener(this));

        this.emotionButton = ((Button) findViewById(R.id.comment_input_emotion_button));
        this.emotionButton.setOnClickListener(new PoiTweetCommentEmojiToggleListener(this));

        this.commentInput.setOnTouchListener(new PoiTweetCommentTouchListener(this));
        this.commentInput.setOnClickListener(new PoiTweetCommentHideListener(this));
        listView = (ListView) findViewById(android.R.id.list);
        listView.setOnItemClickListener(this);

        View headerView = View.inflate(this, R.layout.poi_tweet_comment_head, null);

        TweetContent tweetValue = tweet;

        ImageView avatarView = (ImageView) headerView
                .findViewById(R.id.news_detail_profile_photo);

        TextView nameText = (TextView) headerView.findViewById(R.id.news_detail_profile_name);

        TextView timeText = (TextView) headerView.findViewById(R.id.news_detail_published);

        TextView contentText = (TextView) headerView.findViewById(R.id.news_detail_content);

        ImageView imageView = (ImageView) headerView.findViewById(R.id.news_picture);

        TextView poiNameText = (TextView) headerView
                .findViewById(R.id.poi_name_text);

        TextView poiAddressText = (TextView) headerView
                .findViewById(R.id.poi_address_text);


        View poiView = headerView.findViewById(R.id.comment_poi_container);

        poiNameText.setText(poi.getName());

        poiAddressText.setText(poi.getAddress());

        // Assumes the tweet has an author with a profile; the avatar comes from the profile, while
        // the name comes from the author.
        MyAuraApplication.getImageLoader().displayImage(
                tweetValue.getWho().getProfile().getAvatarUrl(), avatarView,
                MyAuraApplication.displayOptions);

        avatarView.setOnClickListener(new PoiTweetCommentAuthorListener(
                this, tweetValue));

        nameText.setText(tweetValue.getWho().getScreenName());

        // Formats the post time relative to now.
        timeText.setText(getSessionManager().formatTimeAgo(new Date(),
                tweetValue.getWhen()));

        // Emoji in the text are turned into image HTML, then Html.fromHtml renders it through
        // htmlImageGetter, so the emoji appear as inline images; no tag handler is needed.
        contentText
                .setText(Html.fromHtml(
                        EmojiHelper.toImageHtml(tweetValue.getWhat()),
                        htmlImageGetter, null));

        // The image is shown only when both the image and its thumbnail URL are non-null. Otherwise the view
        // is GONE so it takes no space.
        if ((tweetValue.getImg() != null) &&
                (tweetValue.getImg().getSmallUrl() != null)) {

            MyAuraApplication.getImageLoader().displayImage(tweetValue.getImg().getSmallUrl(),
                    imageView, avatarOptions);
            // The small URL fills the thumbnail, while a tap hands the big URL to the listener.
            imageView.setOnClickListener(new PoiTweetCommentImageListener(
                    this, tweetValue.getImg().getBigUrl()));
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setVisibility(View.GONE);
        }

        poiView.setOnClickListener(new PoiTweetCommentPoiClickListener(this));

        listView.addHeaderView(headerView, null, false);

        footer = new XListViewFooter(this);
        footerContainer = (RelativeLayout) footer.findViewById(R.id.xlistview_footer_content);
        footerContainer.setVisibility(View.GONE);
        footer.setOnClickListener(new PoiTweetCommentSendListener(this));
        // Added as a header with the default selectable flag, so a tap on it reaches both its own
        // click listener and the list.
        listView.addHeaderView(footer);

        adapter = new CommentAdapter2(this, comments);
        listView.setAdapter(adapter);

        loadComments(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // Header rows report a negative id, so taps on the tweet header or the footer row are
        // ignored. The index is valid only if CommentAdapter2 reports each comment's index in
        // comments as its id.
        if (id >= 0) {
            Comment comment = comments.get((int) id);
            Intent intent = new Intent(this, PeopleDetailActivity.class);
            intent.putExtra("people", comment.getWho());
            startActivity(intent);
        }
    }
}
