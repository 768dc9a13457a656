/*
 * Shows one channel's detail screen: a header filled by bindChannel, a ViewPager of one or two
 * fragment pages chosen by the channel's level, and buttons to follow, post a topic or edit a
 * group. onCreate must run first, since it reads the channel from the intent and the user id from
 * the profile, and fills pageTypes, which the result handling depends on. Level 0 channels get
 * both pages, the mode switch and an asynchronous detail request; other levels show a single page
 * with the switch hidden. Returning from the post or group-edit screen with RESULT_OK reloads the
 * matching page fragment, found by its pager tag.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.api.GroupApi;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.fragment.ChannelGroupsFragment;
import com.pelridex.myaura.fragment.GroupTopicFragment;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.RequestManager;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

public class ChannelDetailActivity extends FragmentActivity
        implements ViewPager.OnPageChangeListener {

    View modeBar;
    /**
     * Caches loaded images in memory and on disc, and shows group_placeholder when the URL is
     * empty; set in onCreate.
     */
    private DisplayImageOptions imageOptions;
    private Button addGroupButton;
    private Channel channel;
    AppHelper prefs;
    private String userId;
    Button joinButton;
    private Button topicTabButton;
    private Switch modeSwitch;
    private GroupTopicFragment topicFragment;
    ViewPager pager;
    /**
     * Page list built in onCreate: level 2 gives [1], level 1 gives [0], and any other level gives
     * [1, 0]; its size sets the offscreen limit and decides where the groups page is found.
     */
    List<Integer> pageTypes = new ArrayList<Integer>();
    private ChannelGroupsFragment groupFragment;

    /**
     * One listener shared by joinButton; bindChannel stores the channel in the button's tag
     * alongside it.
     */
    private View.OnClickListener joinClickListener = new ChannelItemClickListener(this);

    /**
     * Builds the tag that page fragments are looked up by, e.g. pager id 7 and index 1 give
     * android:switcher:7:1.
     */
    private static String makeFragmentTag(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    protected final void openGroupEdit() {
        Intent intent = new Intent(this, GroupEditActivity.class);
        intent.putExtra("channel", channel);
        // Request code 2 makes onActivityResult reload the groups page.
        startActivityForResult(intent, 2);
    }

    /**
     * Sends a GET to addMyChannel with the current user id and the channel id;
     * ChannelFollowCallback receives the result along with the channel.
     */
    protected final void joinChannel(Channel c) {
        RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraChannel/addMyChannel"),
                RequestMethod.GET);
        request.addParam("myAuraId", userId);
        request.addParam("channelId", c.getChannelId());
        RequestManager.create(this).execute(request, new ChannelFollowCallback(this, c));
    }

    protected final void openPost() {
        Intent intent = new Intent(this, PostActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("channel", this.channel);
        // Request code 1 makes onActivityResult reload the topic page.
        startActivityForResult(intent, 1);
    }

    /**
     * Uses the same pair of ids as joinChannel, but the request comes from GroupApi.removeChannel
     * and the result goes to ChannelUnfollowCallback.
     */
    protected final void removeChannel(Channel ch) {
        RestRequest request = GroupApi.removeChannel(this.userId, ch.getChannelId());
        RequestManager.create(this).execute(request, new ChannelUnfollowCallback(this, ch));
    }

    /**
     * Fills the header from the given channel; onCreate must have found the buttons first, and
     * each call reassigns their listeners.
     */
    public final void bindChannel(Channel channel) {
        ImageView iconView = (ImageView) findViewById(R.id.gd_icon_image_view);
        TextView countText = (TextView) findViewById(R.id.gd_member_count_text_view);
        TextView descriptionText = (TextView) findViewById(R.id.gd_description_text_view);
        this.joinButton.setTag(channel);
        this.joinButton.setOnClickListener(joinClickListener);
        this.topicTabButton.setOnClickListener(new ChannelCreateTopicListener(this));
        this.addGroupButton.setOnClickListener(new ChannelCreateGroupListener(this));
        // A count of zero or less leaves the text view as it was, so no 0 is shown.
        if (channel.getFollowCount() > 0) {
            countText.setText(new StringBuilder(String.valueOf(channel.getFollowCount())).toString());
        }
        MyAuraApplication.getImageLoader().displayImage(channel.getImage().getBigUrl(), iconView, this.imageOptions);
        descriptionText.setText(channel.getDescription());
        if (channel.isFollowing()) {
            this.joinButton.setText(R.string.channel_followed);
        } else {
            this.joinButton.setText(R.string.channel_topic_normal);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == 1) {

            // the topic page is always the first page
            this.topicFragment = (GroupTopicFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(this.pager.getId(), 0));
            if (this.topicFragment != null) {
                this.topicFragment.reloadFromStart();
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) {

            // With two pages (level 0) the groups page sits at index 1; with a single page it is
            // index 0.
            int index = 0;
            if (this.pageTypes.size() == 2) {
                index = 1;
            }

            this.groupFragment = (ChannelGroupsFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(this.pager.getId(), index));
            if (this.groupFragment != null) {
                this.groupFragment.reload();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.trackEvent(this, getClass().getName());
        setContentView(R.layout.activity_group_detail);
        // The launching intent must carry a Channel under "channel"; the next lines read its name
        // straight away.
        this.channel = (Channel) getIntent().getSerializableExtra("channel");

        TextView titleText = (TextView) findViewById(R.id.title_text_view);
        titleText.setText(this.channel.getName());

        ImageButton finishButton = (ImageButton) findViewById(R.id.toolbar_finish_button);
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setOnClickListener(new ChannelDetailFinishListener(this));

        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory().showImageForEmptyUri(R.drawable.group_placeholder).cacheOnDisc().build();
        this.prefs = new AppHelper(this);
        // Sent as myAuraId in each of the three channel requests this screen makes.
        this.userId = this.prefs.getProfileString("Aura_User_ID");

        this.modeBar = findViewById(R.id.gd_mode_bar);
        this.topicTabButton = (Button) findViewById(R.id.gd_modeswitch_topic_button);
        this.joinButton = (Button) findViewById(R.id.gd_join_button);
        this.addGroupButton = (Button) findViewById(R.id.gd_add_button);

        if (this.channel.getLevel() == 2) {
            this.pageTypes.add(1);
        } else if (this.channel.getLevel() == 1) {
            this.pageTypes.add(0);
        } else {
            this.pageTypes.add(1);
            this.pageTypes.add(0);
        }

        this.pager = (ViewPager) findViewById(R.id.pager);
        // A limit equal to the page count keeps every page's fragment alive, so the tag lookups in
        // onActivityResult and onPageSelected can find them.
        this.pager.setOffscreenPageLimit(this.pageTypes.size());

        ChannelPagerAdapter adapter = new ChannelPagerAdapter(this, getSupportFragmentManager());
        this.pager.setAdapter(adapter);
        // Only the two-page layout needs page-change handling.
        if (this.channel.getLevel() == 0) {
            this.pager.setOnPageChangeListener(this);
        }

        this.modeSwitch = (Switch) findViewById(R.id.gd_mode_switch);
        this.modeSwitch.setOnCheckedChangeListener(new ChannelTabCheckListener(this));

        // Non-zero levels have one page, so the mode bar and switch are hidden; level 0 fetches
        // the full channel detail without a loading indicator and hands the result to
        // ChannelLoadCallback.
        if (this.channel.getLevel() != 0) {
            this.modeBar.setVisibility(View.GONE);
            this.modeSwitch.setVisibility(View.GONE);
        } else {
            this.modeSwitch.setVisibility(View.VISIBLE);
            RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraChannel/getChannelDetail"),
                    RequestMethod.GET);
            request.addParam("myAuraId", this.userId);
            request.addParam("channelId", this.channel.getChannelId());
            RequestManager.create(this)
                    .setShowLoading(false)
                    .execute(request, new ChannelLoadCallback(this));
        }
    }

    /**
     * Required by the listener interface; only page selection is acted on.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the topic page and 1 the groups page; each case sets the switch to match
        // and shows only the button for that page.
        switch (position) {
            case 0:
                AnalyticsHelper.trackEventLabel(this, "channel_detail", "topic");
                this.modeSwitch.setChecked(false);
                this.addGroupButton.setVisibility(View.GONE);
                this.topicTabButton.setVisibility(View.VISIBLE);
                break;

            case 1:
                AnalyticsHelper.trackEventLabel(this, "channel_detail", "group");
                this.modeSwitch.setChecked(true);
                // The groups fragment is reloaded only on the first visit to page 1; later visits
                // just switch the buttons.
                if (!this.groupLoaded) {
                    this.groupLoaded = true;
                    this.groupFragment = (ChannelGroupsFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(this.pager.getId(), position));
                    this.groupFragment.reload();
                }
                this.addGroupButton.setVisibility(View.VISIBLE);
                this.topicTabButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Set once page 1 has been selected, and never reset for this activity instance.
     */
    private boolean groupLoaded = false;

    @Override
    protected void onPause() {
        // Reports pause and resume to analytics itself, since this class extends FragmentActivity
        // rather than BaseActivity.
        super.onPause();
        AnalyticsHelper.trackPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackResume(this);
    }
}
