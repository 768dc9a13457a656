package com.pelridex.myaura.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelridex.myaura.MainActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.base.RoundedBitmapDisplayer;
import com.pelridex.myaura.config.AppEvents;
import com.pelridex.myaura.fragment.people.PeopleFragment;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu with three lists. Each row's id is the section number passed to openSection, and 999
 * stands for the profile.
 */
public class SocialMenuFragment extends Fragment
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  private MenuAdapter firstAdapter;
  private AppHelper cache;
  private MenuItem2 friendRequestItem;
  private MenuItem2 messageItem;
  private TextView nameView;
  private ListView menuList;
  private MenuAdapter secondAdapter;
  private ListView secondMenuList;
  private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
  private MenuAdapter thirdAdapter;
  private ListView thirdMenuList;
  private ImageView avatarView;
  /**
   * Package-visible for the runnables. MenuAdapter highlights the row whose id equals this value.
   */
  int selectedPosition;

  /**
   * Does nothing unless hosted by MainActivity, including when detached and getActivity() is null.
   */
  final void showFragment(int position, Fragment fragment)
  {
    if ((getActivity() != null) && ((getActivity() instanceof MainActivity)))
      ((MainActivity)getActivity()).switchContent(position, fragment);
  }

  /**
   * Only the adapter whose list holds the changed item is refreshed: unhandled matches are in the
   * first list, unread chat messages in the third. Unchanged counts cause no redraw.
   */
  public final void refreshBadges() {
    int i = MyAuraApplication.database.countUnreadChatMessages();
    if (this.friendRequestItem.badgeCount != i)
    {
      this.friendRequestItem.badgeCount = i;
      this.thirdAdapter.notifyDataSetChanged();
    }
    i = MyAuraApplication.database.countUnreadNotifications();
    if (this.messageItem.badgeCount != i)
    {
      this.messageItem.badgeCount = i;
      this.firstAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Sections 0 to 7 map to fragments. Any other number, 999 included, opens nothing.
   */
  protected final void openSection(int position)
  {
    Fragment fragment = null;
    Bundle bundle = new Bundle();

    switch (position)
    {
    case 0:
    	fragment = new PeopleFragment();
    	break;
    case 1:
    	// Without a logged-in user, offer to open the social login screen instead
    	if (TextUtils.isEmpty(MyAuraApplication.userId))
    	{
    		this.cache.createConfirmDialog(getString(2131558545), getString(
    				2131558927), new SocialRedirectCallback(
				this));
    		return;
		}
    	AnalyticsHelper.trackEvent(getActivity(),
				"findConnection");
    	fragment = new YuanfenListFragment();
    	break;
    case 2:
    	fragment = new FriendListFragment();
    	break;
    case 3:
    	fragment = new MainChannelFragment();
    	break;
    case 4:
    	// The topics of my channels: GroupTopicFragment reads the viewed channel MainActivity puts in its intent
    	fragment = new GroupTopicFragment();
    	bundle.putBoolean("loadData", true);
    	fragment.setArguments(bundle);
    	break;
    case 5:
    	fragment = new MessageListFragment();
    	break;
    case 6:
    	fragment = new MoreFragment();
    	break;
    case 7:
    	fragment = new PoiFootprintFragment();
    	break;
    }

    if (fragment != null)
    	showFragment(position, fragment);

  }

  /**
   * May run before onActivityCreated has built the adapters. Then only the value is stored, and it
   * applies when the rows are drawn.
   */
  public final void setSelectedPosition(int position)
  {
    this.selectedPosition = position;
    if ((this.firstAdapter != null) && (this.secondAdapter != null) && (this.thirdAdapter != null))
    {
      this.firstAdapter.notifyDataSetChanged();
      this.secondAdapter.notifyDataSetChanged();
      this.thirdAdapter.notifyDataSetChanged();
    }
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Display order differs from the ids: the first list shows sections 0, 7, 1, 2. messageItem
    // and friendRequestItem are kept so refreshBadges can update them. Each height fit runs after
    // its adapter is set.
    List menuItems = new ArrayList();
    menuItems.add(new MenuItem2(this, 0, getString(2131559050), 2130838417));
    menuItems.add(new MenuItem2(this, 7, getString(2131559080), 2130838410));
    messageItem = new MenuItem2(this, 1, getString(2131559051), 2130838418);
    messageItem.badgeCount = MyAuraApplication.database.countUnreadNotifications();
    menuItems.add(messageItem);
    menuItems.add(new MenuItem2(this, 2, getString(2131559052), 2130838411));
    firstAdapter = new MenuAdapter(this, getActivity(), menuItems);
    menuList.setAdapter(firstAdapter);
    ImageUtils.fitListViewHeight(menuList);
    List menuItems2 = new ArrayList();
    menuItems2.add(new MenuItem2(this, 3, getString(2131559053), 2130838414));
    menuItems2.add(new MenuItem2(this, 4, getString(2131559054), 2130838415));
    secondAdapter = new MenuAdapter(this, getActivity(), menuItems2);
    secondMenuList.setAdapter(secondAdapter);
    ImageUtils.fitListViewHeight(secondMenuList);
    List menuItems3 = new ArrayList();
    friendRequestItem = new MenuItem2(this, 5, getString(2131559056), 2130838412);
    friendRequestItem.badgeCount = MyAuraApplication.database.countUnreadChatMessages();
    menuItems3.add(friendRequestItem);
    menuItems3.add(new MenuItem2(this, 6, getString(2131559057), 2130838413));
    thirdAdapter = new MenuAdapter(this, getActivity(), menuItems3);
    thirdMenuList.setAdapter(thirdAdapter);
    ImageUtils.fitListViewHeight(thirdMenuList);
  }

  public void onClick(View v) {
    if ((v.getId() == 2131231428) || (v.getId() == 2131231429)) {
      // 999 marks the profile entry, so no menu row stays highlighted
      selectedPosition = 999;
      firstAdapter.notifyDataSetChanged();
      secondAdapter.notifyDataSetChanged();
      thirdAdapter.notifyDataSetChanged();
      // The profile fragment is switched in 50 ms after the click rather than inside it.
      new Handler().postDelayed(new ShowProfileRunnable(this), 50L);
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
      selectedPosition = getArguments().getInt("selectedPosition");

    cache = new AppHelper(getActivity());
    // Paired with the eventBus.unregister call in onDestroy.
    MyAuraApplication.eventBus.register(this);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2130903266, null);
    View profileRow = view.findViewById(2131231428);
    avatarView = ((ImageView)view.findViewById(2131231429));
    nameView = ((TextView)view.findViewById(2131231063));
    // Stored by ProfileFragment.showProfile, so the header stays unfilled until a profile has
    // loaded once.
    String avatarUrl = cache.getProfileString("Aura_User_AVATAR");
    imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showStubImage(2130837915).displayer(new RoundedBitmapDisplayer())
            .showImageForEmptyUri(2130837915).showImageOnFail(2130837915).cacheInMemory().cacheOnDisc().build();
    MyAuraApplication.getImageLoader().displayImage(avatarUrl, 
    		avatarView, imageOptions);
    nameView.setText(cache.getProfileString("Aura_User_NAME"));
    profileRow.setOnClickListener(this);
    avatarView.setOnClickListener(this);
    menuList = ((ListView)view.findViewById(2131231430));
    secondMenuList = ((ListView)view.findViewById(2131231431));
    thirdMenuList = ((ListView)view.findViewById(2131231432));
    menuList.setOnItemClickListener(this);
    secondMenuList.setOnItemClickListener(this);
    thirdMenuList.setOnItemClickListener(this);
    return view;
  }

  public void onDestroy()
  {
    super.onDestroy();
    MyAuraApplication.eventBus.unregister(this);
  }

  /**
   * Events are matched by identity, and only PROFILE_UPDATED is handled.
   */
  public void onEvent(Object event)
  {
    if (event == AppEvents.PROFILE_UPDATED) {
      this.nameView.setText(this.cache.getProfileString("Aura_User_NAME"));
      String avatarUrl = this.cache.getProfileString("Aura_User_AVATAR");
      MyAuraApplication.getImageLoader().displayImage(avatarUrl, this.avatarView, this.imageOptions);
    }
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The item id is the section number of the menu entry
    selectedPosition = ((int)id);
    // All three lists are refreshed because the previously highlighted row may sit in another
    // list.
    this.firstAdapter.notifyDataSetChanged();
    this.secondAdapter.notifyDataSetChanged();
    this.thirdAdapter.notifyDataSetChanged();
    new Handler().postDelayed(new SelectItemRunnable(this), 50L);
  }

  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
  }
}
