/*
 * Builds the profile screen for one People entry. The constructor inflates the layout, looks up
 * its views, wires click listeners, starts a detail-loading task, and fills the avatar, signature,
 * network icon and gender background from the profile. It then calls bindPeople, which either
 * shows the relationship text at once or shows the loading area and runs the relationship task.
 * Both started tasks are registered with the shared TaskTracker. The package-visible fields let
 * the listener and task classes, which are built with this view, read and update it.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.RoundedBitmapDisplayer;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.HtmlImageGetter;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.ProfileViewBuilder;

public final class PeopleView extends LinearLayout
{
  protected People person;
  People people;
  Context context;
  String userId;
  boolean hasAvatar;
  TextView nameText;
  ImageView avatarImage;
  ImageView sourceIcon;
  TextView signatureText;
  TextView followCountText;
  TextView fansCountText;
  Button mapButton;
  LoadingOverlay adapter;
  TextView descriptionText;
  RatingBar ratingBar;
  LinearLayout actionLayout;
  LinearLayout loadingLayout;
  LinearLayout contentLayout;
  View header;
  View divider;
  private TextView subtitleText;
  private TextView countText;
  private LinearLayout countLayout;
  private View countArrow;
  private LinearLayout followLayout;
  private LinearLayout fansLayout;
  View mapLayout;
  private View photoLayout;
  /**
   * Field initializers run before the constructor body, so this listener and loadTask already hold
   * this view before any child view is looked up. loadTask is created once per view and reused by
   * every bindPeople call that finds no relation.
   */
  private View.OnClickListener onClickListener = new PeopleViewClickListener(this);
  private View root;
  private LayoutInflater inflater;
  AppHelper preferences;
  private HtmlImageGetter dataHelper;
  private TaskTracker executor;
  BaseAsyncTask<Void, Void, JsonResponse> loadTask = new RelationshipTask(this);
  com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
  /**
   * Set to true only when bindPeople starts the relationship task.
   */
  boolean needsLoading;

  public PeopleView(Context paramContext, People paramPeople, TaskTracker taskTracker)
  {
    super(paramContext);
    this.context = paramContext;
    this.people = paramPeople;
    // "layout_inflater" is the system service name for LayoutInflater.
    this.inflater = ((LayoutInflater)getContext().getSystemService("layout_inflater"));
    this.preferences = new AppHelper(getContext());
    this.executor = taskTracker;
    this.dataHelper = new HtmlImageGetter(paramContext);
    // The same drawable serves as the stub, the empty-URI image and the failure image. Images are
    // drawn rounded and cached both in memory and on disc.
    this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showStubImage(2130837915).displayer(new RoundedBitmapDisplayer()).showImageForEmptyUri(2130837915).showImageOnFail(2130837915).cacheInMemory().cacheOnDisc().build();
    this.root = this.inflater.inflate(2130903066, null);
    this.header = this.root.findViewById(2131230865);
    this.userId = this.preferences.getProfileString("Aura_User_ID");
    // The root is added at match_parent in both directions. It has to be attached before the
    // findViewById calls on this view that follow, because those search this view's children
    // rather than root.
    addView(this.root, new LinearLayout.LayoutParams(-1, -1));
    this.loadingLayout = ((LinearLayout)findViewById(2131231540));
    this.contentLayout = ((LinearLayout)findViewById(2131231536));
    this.ratingBar = ((RatingBar)findViewById(2131231275));
    this.descriptionText = ((TextView)findViewById(2131231539));
    this.subtitleText = ((TextView)findViewById(2131231538));
    this.divider = findViewById(2131231537);
    this.actionLayout = ((LinearLayout)this.root.findViewById(2131231241));
    this.avatarImage = ((ImageView)this.root.findViewById(2131230866));
    this.nameText = ((TextView)this.root.findViewById(2131230872));
    this.signatureText = ((TextView)this.root.findViewById(2131230868));
    this.sourceIcon = ((ImageView)this.root.findViewById(2131230871));
    this.adapter = new LoadingOverlay(getContext(), (byte) 0);
    this.countText = ((TextView)this.root.findViewById(2131230875));
    this.countLayout = ((LinearLayout)this.root.findViewById(2131230873));
    this.countArrow = this.root.findViewById(2131230874);
    // A geo value of zero or less hides the whole count row. A positive value shows the formatted
    // count. Only a valid geo makes the row and arrow clickable; otherwise the arrow is hidden and
    // the row still shows.
    int i = this.people.getGeoValue();
    if (i <= 0)
    {
      this.countLayout.setVisibility(View.GONE);
    }
    else
    {
      this.countText.setText(this.preferences.formatCount(i));
      if (this.people.getGeo().isValid())
      {
        this.countArrow.setOnClickListener(this.onClickListener);
        this.countLayout.setOnClickListener(this.onClickListener);
      }
      else
      {
        this.countArrow.setVisibility(View.GONE);
      }
      this.countLayout.setVisibility(View.VISIBLE);
    }
    this.mapLayout = this.root.findViewById(2131230889);
    ((TextView)this.root.findViewById(2131230890)).setText(2131558843);
    // Starts hidden; only the profile branch below can show it.
    this.mapLayout.setVisibility(View.GONE);
    this.mapLayout.setOnClickListener(new ChatClickListener(this));
    this.photoLayout = this.root.findViewById(2131230892);
    this.photoLayout.setOnClickListener(new PeoplePostsClickListener(this));
    this.mapButton = ((Button)this.root.findViewById(2131230869));
    // Hidden until the profile branch finds that the person is not the current user.
    this.mapButton.setVisibility(View.GONE);
    this.mapButton.setOnClickListener(new FollowClickListener(this));
    this.followLayout = ((LinearLayout)this.root.findViewById(2131230876));
    this.fansLayout = ((LinearLayout)this.root.findViewById(2131230879));
    findViewById(2131230882).setVisibility(View.GONE);
    findViewById(2131230883).setVisibility(View.GONE);
    this.followLayout.setOnClickListener(new FollowerListClickListener(this));
    this.fansLayout.setOnClickListener(new FollowingListClickListener(this));
    this.followCountText = ((TextView)this.root.findViewById(2131230877));
    this.fansCountText = ((TextView)this.root.findViewById(2131230880));
    // The detail task is started first and then handed to the tracker.
    PeopleDetailLoadTask peopleDetailLoadTask = new PeopleDetailLoadTask(this);
    Void[] arrayOfVoid = new Void[0];
    peopleDetailLoadTask.executeTask(arrayOfVoid);
    this.executor.addTask(peopleDetailLoadTask);
    // With no profile, the signature, avatar and gender background are left as inflated, and
    // mapLayout and mapButton stay hidden.
    if (this.people.getProfile() != null)
    {
      this.signatureText.setText(Html.fromHtml(this.people.getProfile().getSignature()));
      int j = ImageUtils.getNetworkLogo(this.people.getSource());
      // A logo of -1 means no icon, and sourceIcon keeps its inflated image.
      if (j != -1)
        this.sourceIcon.setImageResource(j);
      if (this.people.getProfile().getAvatarUrl() != null)
      {
        MyAuraApplication.getImageLoader().displayImage(this.people.getProfile().getAvatarUrl(), this.avatarImage, this.displayOptions);
        // hasAvatar is true only when a URL was given, but the avatar click listener below is
        // attached either way.
        this.hasAvatar = true;
      }
      this.avatarImage.setOnClickListener(new HeadImageClickListener(this));
      int k = this.people.getProfile().getGender();
      // Genders 0, 1 and 2 each choose a background; any other value sets none.
      if (k == 0)
        this.avatarImage.setBackgroundResource(2130838492);
      else if (k == 1)
        this.avatarImage.setBackgroundResource(2130838490);
      else if (k == 2)
        this.avatarImage.setBackgroundResource(2130838491);
      // Chat is not offered for people imported from these networks
      if ((!"kaixin".equals(this.people.getSource())) && (!"jiepang".equals(this.people.getSource())) && (!"foursquare".equals(this.people.getSource())) && (!"renren".equals(this.people.getSource())))
      {
        this.mapLayout.setVisibility(View.VISIBLE);
      }
      else
      {
        this.mapLayout.setVisibility(View.GONE);
        // For the excluded sources, an extra view is hidden along with the map layout.
        findViewById(2131230891).setVisibility(View.GONE);
      }
      // Runs after the source check, so for the user's own profile both mapLayout and mapButton
      // end up hidden whatever the source.
      if (this.people.getGuanxi().isSelf())
      {
        this.mapButton.setVisibility(View.GONE);
        this.mapLayout.setVisibility(View.GONE);
      }
      else
      {
        this.mapButton.setVisibility(View.VISIBLE);
      }
    }
    // Binding runs last, after the detail task has already been started.
    bindPeople(this.people);
  }

  protected final void submitRequest(String paramString1, String paramString2, String paramString3)
  {
    // Unlike the detail and relationship tasks, follow and unfollow tasks are started without
    // being added to the TaskTracker.
    FollowTask followTask = new FollowTask(this, paramString1, paramString2, paramString3);
    Void[] arrayOfVoid = new Void[0];
    followTask.executeTask(arrayOfVoid);
  }

  protected final void submitOperation(String paramString1, String paramString2, String paramString3)
  {
    UnfollowTask unfollowTask = new UnfollowTask(this, paramString1, paramString2, paramString3);
    Void[] arrayOfVoid = new Void[0];
    unfollowTask.executeTask(arrayOfVoid);
  }

  final void bindPeople(People paramPeople)
  {
    // With a relation, the content area is shown straight away with the built relation text as
    // HTML, and the loading area is hidden.
    if (paramPeople.getGuanxi().hasRelation())
    {
      this.loadingLayout.setVisibility(View.GONE);
      this.contentLayout.setVisibility(View.VISIBLE);
      this.subtitleText.setText(2131558924);
      this.descriptionText.setText(Html.fromHtml(ProfileViewBuilder.buildRelationText(paramPeople)));
      this.descriptionText.setVisibility(View.VISIBLE);
    }
    else
    {
      // Without a relation, only the loading area is shown. contentLayout keeps its current
      // visibility while the task runs.
      this.loadingLayout.setVisibility(View.VISIBLE);
      BaseAsyncTask<Void, Void, JsonResponse> baseAsyncTask = this.loadTask;
      Void[] arrayOfVoid = new Void[0];
      baseAsyncTask.executeTask(arrayOfVoid);
      this.executor.addTask(this.loadTask);
      this.needsLoading = true;
    }
    // Set in both branches so links inside the description's HTML respond to taps.
    this.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
  }
}
