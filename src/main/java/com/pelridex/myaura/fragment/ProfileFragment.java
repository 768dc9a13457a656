package com.pelridex.myaura.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelridex.myaura.AuraUserFavoritesActivity;
import com.pelridex.myaura.FriendsActivity;
import com.pelridex.myaura.ImageViewActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.base.RoundedBitmapDisplayer;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.config.AppEvents;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ProfileViewBuilder;

import java.io.File;

/**
 * Shows the signed-in user's own profile. The cached copy appears first and is replaced by the
 * server copy when it arrives. SocialMenuFragment opens it under position 999.
 */
public final class ProfileFragment extends Fragment
  implements View.OnClickListener
{
  /**
   * Package-visible because LoadProfileTask writes the fetched user and reports errors through it.
   */
  AppHelper cache;
  private String currentUserId;
  private String auraDatabasePath;

  private ImageView avatarView;
  private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
  private TextView favoriteCountView;
  private TextView friendCountView;
  private LinearLayout infoContainer;
  private ImageButton editButton;
  private TextView nameView;
  private TextView photoCountView;
  private TextView signatureView;

  private ImageView badgeView;
  private ScrollView scrollView;
  protected TaskTracker taskManager;
  /**
   * Null until the cache or the server yields a user. The click handlers check for null, and
   * LoadProfileTask and onActivityResult replace it.
   */
  AuraUser user;
  private String databasePath;
  private boolean loading;
  private LayoutInflater inflater;

  public ProfileFragment()
  {
    this.loading = false;
    this.taskManager = new TaskTracker();
  }

  /**
   * Callers must assign user before calling, because the avatar frame below reads the gender from
   * this.user rather than from the argument. Needs the views bound in onCreateView.
   */
  void showProfile(Profile profile) {
    this.editButton.setVisibility(View.VISIBLE);
    this.nameView.setText(profile.getScreenName());
    // A null or empty signature falls back to a fixed string resource.
    if (!TextUtils.isEmpty(profile.getSigunature()))
      this.signatureView.setText(profile.getSigunature());
    else {
      this.signatureView.setText(2131559039);
    }
    MyAuraApplication.getImageLoader().displayImage(profile.getAvatarUrl(), this.avatarView, this.imageOptions);
    // The counts are wrapped as text because setText(int) would treat a bare int as a string
    // resource id.
    this.friendCountView.setText(new StringBuilder(String.valueOf(profile.getFriendsCount())).toString());
    this.photoCountView.setText(new StringBuilder(String.valueOf(profile.getFollowersCount())).toString());
    this.favoriteCountView.setText(new StringBuilder(String.valueOf(profile.getFavoritePeoplesCount())).toString());
    // Avatar frame depends on the gender value 0, 1 or 2
    int gender = this.user.getProfile().getGender();
    // Any other gender value leaves the previous background in place.
    if (gender == 0)
      this.avatarView.setBackgroundResource(2130838492);
    else if (gender == 1)
      this.avatarView.setBackgroundResource(2130838490);
    else if (gender == 2) {
      this.avatarView.setBackgroundResource(2130838491);
    }

    // SocialMenuFragment builds its header from these stored strings. A null value leaves the last
    // stored one unchanged.
    if (profile.getScreenName() != null)
      this.cache.saveProfileString("Aura_User_NAME", profile.getScreenName());
    if (profile.getAvatarUrl() != null)
      this.cache.saveProfileString("Aura_User_AVATAR", profile.getAvatarUrl());
    if (profile.getVoiceURL() != null) {
      this.badgeView.setVisibility(View.VISIBLE);
    } else {
      this.badgeView.setVisibility(View.GONE);
    }
    // showProfile runs for the cached copy and again for each server copy, so without clearing,
    // the info rows would repeat.
    this.infoContainer.removeAllViews();
    ProfileViewBuilder.showProfileRows(profile, this.infoContainer);
  }

  /**
   * The task is registered so that onDestroy can cancel it. An exception while starting is only
   * printed. showProgress decides whether the loading overlay appears.
   */
  private void loadProfile(boolean showProgress) {
    try {
      LoadProfileTask task = new LoadProfileTask(this, showProgress);
      task.start(new Void[0]);
      this.taskManager.add(task);
      this.loading = true;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Always reloads with the progress overlay.
   */
  public final void refresh()
  {
    loadProfile(true);
  }

  /**
   * With a cached user the screen fills at once and the reload runs without an overlay. Without
   * one, the user waits behind the overlay. Any exception is printed so the fragment still comes
   * up.
   */
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    try {
      ArrayAdapter adapter = new ArrayAdapter(getActivity(), 2130903250, 2131231423);
      adapter.add(getString(2131558546));
      adapter.add(getString(2131558547));
      adapter.add(getString(2131558473));
      this.inflater = ((LayoutInflater)getActivity().getSystemService("layout_inflater"));
      // Show the cached profile first, then refresh it from the server
      this.user = ((AuraUser)this.cache.readObjectFromFile("me_cache.data"));
      if (this.user != null) {
        if (this.user.getProfile() != null) {
          Profile profile = this.user.getProfile();
          showProfile(profile);
          MyAuraApplication.userState = profile.isComplete();
        }
        loadProfile(false);
      } else {
        loadProfile(true);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 101 matches the request code in ProfileEditClickListener, and -1 is Activity.RESULT_OK. The
   * edited user is shown at once, then reloaded silently from the server.
   */
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 101) && 
      (resultCode == Activity.RESULT_OK)) {
      this.user = ((AuraUser)data.getSerializableExtra("auraUserDetail"));

      showProfile(this.user.getProfile());
      loadProfile(false);
      // showProfile has already stored the new name and avatar, so SocialMenuFragment reads fresh
      // values when it handles PROFILE_UPDATED.
      MyAuraApplication.eventBus.post(AppEvents.PROFILE_UPDATED);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Taps do nothing until a user is loaded. The avatar opens the image viewer only when a URL
   * exists. The two FriendsActivity entries differ only in the type extra, 1 or 6.
   */
  public final void onClick(View view) {
    if (this.user != null)
      switch (view.getId()) {
      case 2131230866:
        if (this.user.getProfile().getAvatarUrl() != null)
        {
          Intent intent = new Intent(getActivity(), ImageViewActivity.class);
          intent.putExtra("imageUrl", this.user.getProfile().getAvatarUrl());
          getActivity().startActivity(intent);
        }
        break;
      case 2131230876:
      {
        Intent intent = new Intent(getActivity(), FriendsActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("foreignId", this.user.getId());
        startActivity(intent);
        break;
      }
      case 2131230883:
      {
        Intent intent = new Intent(getActivity(), FriendsActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("foreignId", this.user.getId());
        startActivity(intent);
        break;
      }
      case 2131230879:
      {
        Intent intent = new Intent(getActivity(), AuraUserFavoritesActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("auraUser", this.user);
        startActivity(intent);
      }
      default:
        break;
      }
  
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Created here because onActivityCreated reads the cached user through it.
    this.cache = new AppHelper(getActivity());
  }

  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AnalyticsHelper.trackEvent(getActivity(), "ME");
    ViewGroup view = (ViewGroup)inflater.inflate(2130903159, container, false);

    TextView headertextview = (TextView)view.findViewById(2131231463);
    headertextview.setText(2131558536);

    this.avatarView = ((ImageView)view.findViewById(2131230866));
    this.avatarView.setOnClickListener(this);
    this.imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showStubImage(2130837915).displayer(new RoundedBitmapDisplayer())
    .showImageForEmptyUri(2130837915).showImageOnFail(2130837915).cacheInMemory().cacheOnDisc().build();

    this.signatureView = ((TextView)view.findViewById(2131230872));
    this.nameView = ((TextView)view.findViewById(2131230868));
    this.infoContainer = ((LinearLayout)view.findViewById(2131231241));
    view.findViewById(2131230876).setOnClickListener(this);
    view.findViewById(2131230879).setOnClickListener(this);
    view.findViewById(2131230883).setOnClickListener(this);
    this.friendCountView = ((TextView)view.findViewById(2131230877));
    this.photoCountView = ((TextView)view.findViewById(2131230884));
    this.favoriteCountView = ((TextView)view.findViewById(2131230880));
    this.scrollView = ((ScrollView)view.findViewById(2131230799));
    ImageButton settingsButton = (ImageButton)view.findViewById(2131231458);
    settingsButton.setImageResource(2130838304);
    settingsButton.setVisibility(View.VISIBLE);
    settingsButton.setOnClickListener(new ToggleMessageClickListener2(this));

    this.editButton = (ImageButton)view.findViewById(2131231464);
    this.editButton.setImageResource(2130838307);
    this.editButton.setVisibility(View.VISIBLE);
    this.editButton.setOnClickListener(new ProfileEditClickListener(this));
    this.badgeView = ((ImageView)view.findViewById(2131230870));
    this.badgeView.setOnClickListener(new AvatarClickListener(this));
    this.currentUserId = MyAuraApplication.userId;
    // Example: a files dir of /data/data/pkg/files gives /data/data/pkg/databases, and the next
    // line appends /aura.
    this.databasePath = new StringBuilder(String.valueOf(getActivity().getFilesDir().getParent())).append(File.separator).append("databases").toString();
    this.auraDatabasePath = new StringBuilder(String.valueOf(this.databasePath)).append(File.separator).append("aura").toString();
    return view;
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    // Cancels pending loads so they no longer update this fragment's views after it is destroyed.
    this.taskManager.cancelAll();
  }

  public final void onPause()
  {
    super.onPause();
  }

  public final void onResume()
  {
    super.onResume();
  }

}
