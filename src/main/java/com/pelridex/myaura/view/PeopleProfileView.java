/*
 * Builds a person's profile screen in two passes. The constructor inflates the layout and first
 * fills what the passed People already holds: texts, network logo, group count, avatar and gender
 * background. It then starts LoadUserInfoTask through the shared task tracker, and showUserInfo
 * later overwrites and completes those parts from auraUser. showAbout either shows the relation
 * text at once or starts the single relation-loading task and sets groupsLoading, which
 * showUserInfo checks before calling showAbout again. The view listens on the application event
 * bus for edited groups, and its click handlers open follower and visit lists, favorites, groups
 * and the avatar image.
 */
package com.pelridex.myaura.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelridex.myaura.AuraUserFavoritesActivity;
import com.pelridex.myaura.FriendsActivity;
import com.pelridex.myaura.GroupDetailActivity;
import com.pelridex.myaura.GroupMainActivity;
import com.pelridex.myaura.ImageViewActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.GroupAdapter;
import com.pelridex.myaura.base.RoundedBitmapDisplayer;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.map.baidu.BaiduMapPeopleShowActivity;
import com.pelridex.myaura.map.google.GoogleMapPeopleShowActivity;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.ProfileViewBuilder;

import java.util.List;

public final class PeopleProfileView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
  People people;
  private View rootView;
  private LayoutInflater inflater;
  private TextView statusText;
  LinearLayout loadingLayout;
  LinearLayout aboutLayout;
  RatingBar ratingBar;
  TextView aboutText;
  LinearLayout tagsLayout;
  View infoView;
  /**
   * Id stored under Aura_User_ID. showUserInfo calls equals on it, so it must be non-null by then.
   */
  String userId;
  private TextView groupCountText;
  private LinearLayout groupsLayout;
  private View groupsEntry;
  View contentView;
  ImageView avatar, genderIcon, voiceIcon;
  TextView nameText, bioText;
  View followButtonView, groupsMoreView, groupsSection;
  Button friendButton;
  ListView groupsList;
  GroupAdapter groupAdapter;
  TextView fansCountText, visitsCountText, friendsCountText;
  LoadingOverlay loadingOverlay;
  com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
  private TaskTracker taskQueue;
  protected AuraUser auraUser;
  UserCallback callback;
  /**
   * Set when showAbout has started profileTask. While it is set, showUserInfo does not call
   * showAbout again.
   */
  boolean groupsLoading;
  /**
   * Set when the constructor already requested the avatar from the People profile, so showUserInfo
   * does not request it a second time.
   */
  boolean avatarLoaded;
  private View.OnClickListener groupsClickListener = new ActionClickListener(this);
  AppHelper prefs;
  /**
   * One task instance for the relation load. AsyncTask lets an instance execute only once, so
   * showAbout's loading branch can run at most once per view.
   */
  AsyncTask<Object, Void, JsonResponse> profileTask = new LoadRelationTask(this);

  public PeopleProfileView(Context context, People people, TaskTracker taskQueue, UserCallback callback) {
    super(context);
    // Undone in onDetachedFromWindow, so group updates reach onEvent only between construction and
    // detach.
    MyAuraApplication.eventBus.register(this);

    this.people = people;
    this.callback = callback;

    inflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    prefs = new AppHelper(getContext());

    this.taskQueue = taskQueue;

    // The default user icon covers the stub, empty-URL and failure cases. Images are drawn rounded
    // and cached in memory and on disc.
    imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showStubImage(R.drawable.ic_action_user).displayer(new RoundedBitmapDisplayer()).showImageForEmptyUri(R.drawable.ic_action_user).showImageOnFail(
        R.drawable.ic_action_user).cacheInMemory().cacheOnDisc().build();
    // This cast requires the context to be an Activity, and any other Context throws
    // ClassCastException.
    loadingOverlay = new LoadingOverlay((Activity) getContext(), (byte) 0);

    // The layout is inflated without a parent, so the MATCH_PARENT params passed to addView size
    // it. The findViewById calls below find its views only after addView makes it a child.
    rootView = inflater.inflate(R.layout.people_profile, null);
    contentView = rootView.findViewById(R.id.profile_layout);
    addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));

    loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
    aboutLayout = (LinearLayout) findViewById(R.id.info_layout);
    ratingBar = (RatingBar) findViewById(R.id.rating_bar);
    aboutText = (TextView) findViewById(R.id.info_view);
    infoView = findViewById(R.id.info_holder);
    statusText = (TextView) findViewById(R.id.relation_status);
    tagsLayout = (LinearLayout) findViewById(R.id.tag_layout);
    userId = prefs.getProfileString("Aura_User_ID");
    avatar = (ImageView) findViewById(R.id.avatar_image);
    avatar.setOnClickListener(this);
    nameText = (TextView) findViewById(R.id.name_text);
    genderIcon = (ImageView) findViewById(R.id.gender_icon);
    bioText = (TextView) findViewById(R.id.bio_text);
    groupCountText = (TextView) findViewById(R.id.group_count);
    groupsLayout = (LinearLayout) findViewById(R.id.group_layout);
    groupsEntry = findViewById(R.id.group_entry);
    voiceIcon = (ImageView) findViewById(R.id.voice_icon);
    followButtonView = findViewById(R.id.chat_icon);
    followButtonView.setOnClickListener(new ChatClickListener2(this));
    groupsMoreView = findViewById(R.id.show_more_icon);
    groupsMoreView.setOnClickListener(new PostsClickListener(this));
    friendButton = (Button) findViewById(R.id.relation_button);
    // Stays hidden until showUserInfo knows whose profile this is.
    friendButton.setVisibility(View.GONE);
    friendButton.setOnClickListener(new FollowClickListener2(this));
    findViewById(R.id.fans_layout).setOnClickListener(this);
    findViewById(R.id.visits_layout).setOnClickListener(this);
    findViewById(R.id.favorites_layout).setOnClickListener(this);
    fansCountText = (TextView) findViewById(R.id.fans_count);
    visitsCountText = (TextView) findViewById(R.id.visits_count);
    friendsCountText = (TextView) findViewById(R.id.favorites_count);
    groupsSection = findViewById(R.id.user_group_section);
    groupsSection.setOnClickListener(new UserGroupsClickListener(this));
    groupsList = (ListView) findViewById(R.id.user_group_list);
    // display people status first

    if (people.getProfile() != null) {

      bioText.setText(Html.fromHtml(people.getProfile().getScreenName()));

      int netDrawable = ImageUtils.getNetworkLogo(people.getSource());
      if (netDrawable != -1) {
        genderIcon.setImageResource(netDrawable);
      }

      if (!TextUtils.isEmpty(people.getProfile().getSigunature())) {
        nameText.setText(people.getProfile().getSigunature());
      }

      // A count of 0 or less hides the whole group row. A positive count is shown formatted, and
      // the entry is clickable only for a valid geo value; otherwise the entry is hidden.
      int count = people.getGeoValue();
      if (count <= 0) {
        groupsLayout.setVisibility(View.GONE);
      } else {
        groupCountText.setText(prefs.formatCount(count));
        if (people.getGeo().isValid()) {
          groupsEntry.setOnClickListener(groupsClickListener);
          groupsLayout.setOnClickListener(groupsClickListener);
        } else {
          groupsEntry.setVisibility(View.GONE);
        }
        groupsLayout.setVisibility(View.VISIBLE);
      }
      if (people.getProfile().getAvatarUrl() != null) {
        MyAuraApplication.getImageLoader().displayImage(people.getProfile().getAvatarUrl(), avatar, imageOptions);
        avatarLoaded = true;
      }
      // This replaces the listener set on the avatar above, so when a profile exists, avatar taps
      // go to ViewAvatarClickListener instead of onClick.
      avatar.setOnClickListener(new ViewAvatarClickListener(this));

      // Values 0, 1 and 2 each pick a background, and any other value leaves the avatar background
      // as it was.
      int gender = people.getProfile().getGender();
      if (gender == 0) {
        avatar.setBackgroundResource(2130838492);
      } else if (gender == 1) {
        avatar.setBackgroundResource(2130838490);
      } else if (gender == 2) {
        avatar.setBackgroundResource(2130838491);
      }

    }

    // require the about data
    showAbout(people);

    // Like the relation, follow and unfollow tasks, this task is started here and then handed to
    // the shared task tracker.
    LoadUserInfoTask loadTask = new LoadUserInfoTask(this);
    loadTask.start(new Void[0]);
    taskQueue.addTask(loadTask);

  }

  // Opens the map screen, using Google Maps when its library is available and Baidu otherwise
  static void showOnMap(PeopleProfileView view) {
    Class<?> mapActivity;
    try {
      // Class.forName only probes whether the class is present. The exception, not a return value,
      // picks the fallback screen.
      Class.forName("com.google.android.maps.MapView");
      mapActivity = GoogleMapPeopleShowActivity.class;
    } catch (ClassNotFoundException e) {
      mapActivity = BaiduMapPeopleShowActivity.class;
    }
    Intent intent = new Intent(view.getContext(), mapActivity);
    // The People object travels as an Intent extra, so its type must be one an Intent can carry.
    intent.putExtra("people", view.people);
    view.getContext().startActivity(intent);
  }

  // Fills the view with the loaded user details
  static void showUserInfo(PeopleProfileView view) {
    view.voiceIcon.setOnClickListener(new ShareClickListener(view));
    // auraUser and its relation must be set before this runs.
    if (!view.auraUser.getGuanxi().isSelf()) {
      view.findViewById(2131230888).setVisibility(View.VISIBLE);
    }
    // An empty or null group list hides both the show-more icon and one more view.
    if (view.auraUser.getGroups() != null && view.auraUser.getGroups().size() > 0) {
      view.groupsMoreView.setVisibility(View.VISIBLE);
    } else {
      view.groupsMoreView.setVisibility(View.GONE);
      view.findViewById(2131230891).setVisibility(View.GONE);
    }
    view.contentView.setVisibility(View.VISIBLE);
    // The two action buttons appear only when the stored id differs from this user's foreign id.
    if (!view.userId.equals(view.auraUser.getForeignId())) {
      view.friendButton.setVisibility(View.VISIBLE);
      view.followButtonView.setVisibility(View.VISIBLE);
    }
    if (view.auraUser.getGuanxi().isFollowing()) {
      view.friendButton.setText(2131558544);
    } else {
      view.friendButton.setText(2131558542);
    }
    int netDrawable = ImageUtils.getNetworkLogo(view.auraUser.getSource());
    if (netDrawable != -1) {
      view.genderIcon.setImageResource(netDrawable);
    }
    // Without a profile, the texts set in the constructor stay unchanged.
    if (view.auraUser.getProfile() != null) {
      Profile profile = view.auraUser.getProfile();
      view.bioText.setText(Html.fromHtml(profile.getScreenName()));
      if (!TextUtils.isEmpty(profile.getSigunature())) {
        view.nameText.setText(profile.getSigunature());
      } else {
        // Unlike the constructor, which leaves an empty signature alone, this replaces the text
        // with a fixed string resource.
        view.nameText.setText(2131559038);
      }
      // The avatar is loaded here only when the constructor did not load it. Clicks then go to
      // ViewImageClickListener.
      if (!view.avatarLoaded) {
        MyAuraApplication.getImageLoader().displayImage(profile.getAvatarUrl(), view.avatar, view.imageOptions);
        view.avatar.setOnClickListener(new ViewImageClickListener(view));
      }
      view.fansCountText.setText(String.valueOf(profile.getFollowersCount()));
      view.visitsCountText.setText(String.valueOf(profile.getVisitCount()));
      view.friendsCountText.setText(String.valueOf(profile.getFavoritePeoplesCount()));

      // Same gender-to-background mapping as in the constructor, now taken from the loaded
      // profile.
      int gender = view.auraUser.getProfile().getGender();
      if (gender == 0) {
        view.avatar.setBackgroundResource(2130838492);
      } else if (gender == 1) {
        view.avatar.setBackgroundResource(2130838490);
      } else if (gender == 2) {
        view.avatar.setBackgroundResource(2130838491);
      }
      ProfileViewBuilder.showProfileRows(view.auraUser.getProfile(), view.tagsLayout);
      if (profile.getVoiceURL() != null) {
        view.voiceIcon.setVisibility(View.VISIBLE);
      } else {
        view.voiceIcon.setVisibility(View.GONE);
      }
      // When a profile is present, this self check overrides the earlier id comparison for both
      // buttons.
      if (view.auraUser.getGuanxi().isSelf()) {
        view.friendButton.setVisibility(View.GONE);
        view.followButtonView.setVisibility(View.GONE);
      } else {
        view.friendButton.setVisibility(View.VISIBLE);
        view.followButtonView.setVisibility(View.VISIBLE);
      }
    }
    List<Group> groups = view.auraUser.getGroups();
    // onItemClick reads positions straight from auraUser's groups, the same list handed to this
    // adapter.
    if (groups != null && groups.size() > 0) {
      view.groupsSection.setVisibility(View.VISIBLE);
      view.groupAdapter = new GroupAdapter(view.getContext(), groups, view.auraUser.getForeignId());
      view.groupsList.setAdapter(view.groupAdapter);
      view.groupsList.setOnItemClickListener(view);
      AppHelper.fixListViewHeight(view.groupsList);
    }
    // Skipped while profileTask is loading, and for unknown relations, where showAbout would try
    // to execute profileTask again.
    if (view.auraUser.getGuanxi().isKnown() && !view.groupsLoading) {
      view.showAbout(view.auraUser);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    MyAuraApplication.eventBus.unregister(this);
  }

  // For group update
  public final void onEvent(Group group) {
    // indexOf depends on Group.equals to find the stored copy. An unmatched group leaves the list
    // unchanged, but the adapter is still notified. groupAdapter is created only in showUserInfo
    // when groups exist, so it must be set before an event arrives.
    int index = auraUser.getGroups().indexOf(group);
    if (index != -1) {
      auraUser.getGroups().set(index, group);
    }
    groupAdapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View view) {
    // Every branch needs the People passed to the constructor. Favorites also needs auraUser to be
    // loaded, or the tap does nothing.
    if (people != null) {
      switch (view.getId()) {
        case R.id.avatar_image:
          if (people.getProfile() != null) {
            Intent intent = new Intent(getContext(), ImageViewActivity.class);
            intent.putExtra("imageUrl", people.getProfile().getAvatarUrl());
            getContext().startActivity(intent);
          }
          break;
        case R.id.fans_layout:
          // Fans and visits open the same activity and differ only in the type extra: 1 here, 6
          // below.
          Intent intent = new Intent(getContext(), FriendsActivity.class);
          intent.putExtra("type", 1);
          intent.putExtra("foreignId", people.getForeignId());
          getContext().startActivity(intent);
          break;
        case R.id.visits_layout:
          intent = new Intent(getContext(), FriendsActivity.class);
          intent.putExtra("type", 6);
          intent.putExtra("foreignId", people.getForeignId());
          getContext().startActivity(intent);
          break;
        case R.id.favorites_layout:
          if (auraUser != null) {
            intent = new Intent(getContext(), AuraUserFavoritesActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("auraUser", auraUser);
            getContext().startActivity(intent);
          }
          break;
      }
    }
  }

  /**
   * Each request starts a new task immediately and registers it with the shared task tracker. The
   * unfollow request below works the same way.
   */
  protected final void sendFollowRequest(String foreignId, String providerId) {
    AsyncTask<Object, Void, JsonResponse> followTask = new FollowUserTask(this, foreignId, providerId).execute();
    taskQueue.addTask(followTask);
  }

  protected final void sendUnfollowRequest(String foreignId, String providerId) {
    AsyncTask<Object, Void, JsonResponse> followTask = new UnfollowUserTask(this, foreignId, providerId).execute();
    taskQueue.addTask(followTask);
  }

  /**
   * The movement method at the end runs in both branches, so links in the HTML relation text
   * become tappable whenever it is shown.
   */
  final void showAbout(People people) {

    if (people.getGuanxi().isKnown()) {

      loadingLayout.setVisibility(View.GONE);
      aboutLayout.setVisibility(View.VISIBLE);

      statusText.setText(R.string.relation);
      aboutText.setText(Html.fromHtml(ProfileViewBuilder.buildRelationText(people)));
      aboutText.setVisibility(View.VISIBLE);

    } else {
      loadingLayout.setVisibility(View.VISIBLE);
      // Load about data
      profileTask.execute();
      taskQueue.addTask(profileTask);
      groupsLoading = true;
    }

    aboutText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // position indexes auraUser's groups directly, so auraUser must be loaded before any list row
    // can be tapped.
    Group group = auraUser.getGroups().get(position);

    Intent intent;
    // Because of short-circuiting, getSetting is read only for groups that are neither joined nor
    // the user's own, and it must be non-null for those.
    if (group.isJoined() || group.isMine() || group.getSetting().publicGroup) {
      intent = new Intent(getContext(), GroupMainActivity.class);
    } else {
      intent = new Intent(getContext(), GroupDetailActivity.class);
    }
    intent.putExtra("group", group);
    intent.putExtra("channel", group.getChannel());
    getContext().startActivity(intent);
  }

}
