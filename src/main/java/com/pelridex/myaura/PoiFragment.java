/*
 * Lists places near the user's location in a pull-to-refresh XListView, with a sort and filter
 * popup that holds one toggle per SNS. onActivityCreated wires the list, registers a receiver for
 * "POI_GET_LOCATION_ACTION" and fills a new adapter from the place cache. onRefresh and onLoadMore
 * cancel the tasks tracked in taskRunner before starting and tracking a new PoiSearchTask. When no
 * lastLocation is known, they ask LocationFinder for one instead. Flags such as busy, refreshing,
 * cacheLoaded and pendingRefresh are reset from outside through the static clear methods. Filter
 * choices persist through AppHelper, with SNS names in the profile and the sort condition in the
 * cache.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelridex.myaura.adapter.PoiListAdapter;
import com.pelridex.myaura.adapter.PopupMenuAdapter;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.service.LocationFinder;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PoiFragment extends ListFragment implements
    CompoundButton.OnCheckedChangeListener, RefreshListener {
  
  private ArrayList<Sns> snsList;
  AppHelper localStorage;
  LoadingOverlay loadingView;
  PoiListAdapter adapter;
  XListView listView;
  boolean refreshing;
  /**
   * Passed unchanged to each PoiSearchTask. Nothing in this class assigns it.
   */
  int radius;
  /**
   * First-page offset for load-more. onRefresh and startSearch reset it to 0.
   */
  public int pageOffset;
  /**
   * Restored from the first comma field of the "poi_search_condition" cache entry.
   * setupFilterViews maps 0, 500 and 1000 to radio buttons.
   */
  int sortCondition;
  public boolean locationChanged;
  /**
   * Names of the checked SNS toggles. onCheckedChanged keeps it up to date and saveSnsConfig
   * writes it out.
   */
  Set<String> selectedSns = new HashSet<String>();
  String[] keywords;
  boolean iconMode;
  public Location location;
  /**
   * The location the shown results belong to. It is saved in instance state and compared with
   * MyAuraApplication.lastLocation to decide whether a refresh needs a new search.
   */
  Location lastLocation;
  protected TaskTracker taskRunner = new TaskTracker();
  private RadioGroup sortGroup;
  Button sortButton;
  PopupWindow sortPopup;
  View anchorView;
  ListView menuList;
  public TextView addressView;
  protected boolean locating;
  PopupWindow moreMenu;
  boolean hasMore;
  boolean cacheLoaded;
  ImageButton topButton;
  /**
   * While set, onLoadMore only ends the loading state.
   */
  boolean reachedEnd;
  boolean busy;
  /**
   * While set, onRefresh only ends the refresh state.
   */
  boolean pendingRefresh;
  
  private PoiLocationBroadcastReceiver locationReceiver;
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AnalyticsHelper.recordPageAsync(getActivity(), "POI");
    ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fg_poi, container, false);
    localStorage = new AppHelper(getActivity());
    // snses.dat holds every SNS, and only those kept by Sns.filterByScope for "place" get toggles. If the
    // file yields null, no toggles are built.
    snsList = (ArrayList<Sns>) localStorage.readObjectFromFile("snses.dat");
    if (snsList != null) {
      snsList = Sns.filterByScope(snsList, "place");
    }

    View filterView = View.inflate(getActivity(), R.layout.poi_filter, null);
    sortPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    sortPopup.setFocusable(true);
    sortPopup.setOutsideTouchable(false);
    sortPopup.setBackgroundDrawable(new BitmapDrawable());
    sortButton = (Button) rootView.findViewById(R.id.button_sort);
    // dismissSortPopup writes the same text back when the popup closes.
    sortButton.setText(getString(R.string.poi_sort) + " ▼");
    sortPopup.setOnDismissListener(new SortDismissListener(this));
    anchorView = rootView.findViewById(R.id.poi_layout_top);
    
    sortButton.setOnClickListener(new SortClickListener(this));
    
    // Must run after localStorage and snsList are set above, because it reads both.
    setupFilterViews(filterView);
    
    ImageButton leftButton = (ImageButton) rootView.findViewById(R.id.button_left);
    leftButton.setOnClickListener(new PrevClickListener(this));
    
    ImageButton rightButton = (ImageButton) rootView.findViewById(R.id.button_right);
    rightButton.setOnClickListener(new PoiNextClickListener(this));
    
    topButton = (ImageButton) rootView.findViewById(R.id.ifh_btn_back);
    topButton.setImageResource(R.drawable.pl_location);
    topButton.setOnClickListener(new LocateClickListener(this));
    
    loadingView = new LoadingOverlay(getActivity(), rootView);
    addressView = (TextView) rootView.findViewById(R.id.tv_area);
    
    getActivity().getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    
    return rootView;
  }
  
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // Only a known location is saved, and onActivityCreated restores it.
    if (lastLocation != null) {
      outState.putParcelable("location", lastLocation);
    }
    super.onSaveInstanceState(outState);
  }
  
  private void setupFilterViews(View filterView) {
    String selSnses = localStorage.getProfileString("place_sns_config");
    // A missing or empty string leaves selectedSns empty. For example, "a,b" adds a and b.
    if (selSnses != null && selSnses.length() > 0) {
      String[] names = selSnses.split(",");
      for (int i = 0; i < names.length; i++) {
        selectedSns.add(names[i]);
      }
    }
    String config = localStorage.getCacheString("poi_search_condition");
    if (config != null) {
      String[] parts = config.split(",");
      // Only the first field is used, so "500" or "500,x" both give 500. A non-numeric field makes
      // Integer.valueOf throw NumberFormatException.
      sortCondition = Integer.valueOf(parts[0]);
    }
    
    LinearLayout snsLayout = (LinearLayout) filterView.findViewById(R.id.ll_snses);
    if (snsList != null) {
      for (Sns sns : snsList) {
        ToggleButton toggle = new ToggleButton(getActivity());
        int res = ImageUtils.getNetworkBadge(sns.getName());
        // A toggle starts checked when its name was saved earlier.
        if (selectedSns.contains(sns.getName())) {
          toggle.setChecked(true);
        }
        
        Drawable[] layers = new Drawable[2];
        Resources r = getResources();
        toggle.setText("");
        toggle.setTextOn("");
        toggle.setTextOff("");
        // The tag holds the SNS name that onCheckedChanged adds to or removes from selectedSns.
        toggle.setTag(sns.getName());
        toggle.setOnCheckedChangeListener(this);
        
        // Each toggle's background stacks the SNS badge, chosen by name, over a transparent layer.
        layers[0] = r.getDrawable(android.R.color.transparent);
        layers[1] = r.getDrawable(res);
        LayerDrawable ldrawable = new LayerDrawable(layers);
        toggle.setBackgroundDrawable(ldrawable);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                      LinearLayout.LayoutParams.WRAP_CONTENT,
                      LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        snsLayout.addView(toggle, params);
      }
    }
    
    sortGroup = (RadioGroup) filterView.findViewById(R.id.group_radio);
    // Any other value leaves no radio button checked.
    switch (sortCondition) {
    case 0:
      RadioButton autoButton = (RadioButton) filterView.findViewById(R.id.radio_auto);
      autoButton.setChecked(true);
      break;
    case 500:
      RadioButton shortButton = (RadioButton) filterView.findViewById(R.id.radio_short);
      shortButton.setChecked(true);
      break;
    case 1000:
      RadioButton longButton = (RadioButton) filterView.findViewById(R.id.radio_long);
      longButton.setChecked(true);
      break;
    }
    // The listener is attached after the initial check above, so restoring the saved choice does
    // not trigger it.
    sortGroup.setOnCheckedChangeListener(new SortRadioListener(this));
    
    Button applyButton = (Button) filterView.findViewById(R.id.button_apply);
    applyButton.clearFocus();
    applyButton.setOnClickListener(new SnsApplyListener(this));
    
    TextView regionText = (TextView) filterView.findViewById(R.id.radio_region);
    regionText.setOnClickListener(new FilterTextListener(this, filterView));
    TextView snsText = (TextView) filterView.findViewById(R.id.radio_sns);
    snsText.setOnClickListener(new FilterTextListener2(this, filterView));
    TextView optionText = (TextView) filterView.findViewById(R.id.other_option);
    optionText.setOnClickListener(new FilterOptionListener(this, filterView));
  }

  // Starts a fresh search from the first page around the given location.
  static void startSearch(PoiFragment fragment, Location location) {
    fragment.lastLocation = location;
    fragment.pageOffset = 0;
    fragment.listView.scrollTo(0, 0);
    // Tracked tasks are cancelled before the first-page search starts, and the new search is then
    // tracked so that a later cancelAll reaches it.
    fragment.taskRunner.cancelAll();
    fragment.listView.setVisibility(View.VISIBLE);
    fragment.listView.setPullRefreshEnable(true);
    fragment.listView.startRefresh();
    // Uses the same arguments as onRefresh's search, except the first flag, which is false here as
    // in onLoadMore.
    PoiSearchTask task = new PoiSearchTask(fragment, fragment.adapter, fragment.listView, 0, false, true, fragment.radius);
    task.start(new Void[0]);
    fragment.taskRunner.add(task);
  }
  
  // Shows the menu popup just below the top bar, creating it on first use.
  static void showMenuPopup(PoiFragment fragment, View parent) {
    // The popup, its list and its adapter are built once and reused on later calls.
    if (fragment.moreMenu == null) {
      View menuView = ((LayoutInflater) fragment.getActivity().getSystemService("layout_inflater"))
          .inflate(2130903196, null);
      fragment.menuList = (ListView) menuView.findViewById(2131231304);
      PopupMenuAdapter menuAdapter = new PopupMenuAdapter(fragment.getActivity());
      fragment.menuList.setAdapter(menuAdapter);
      fragment.menuList.setItemsCanFocus(false);
      fragment.menuList.setOnItemClickListener(new MenuItemClickListener(fragment));
      int width = (int) fragment.getResources().getDimension(2131427384);
      int height = (int) fragment.getResources().getDimension(2131427385);
      fragment.moreMenu = new PopupWindow(menuView, width, height);
    }
    // The background, focus and dismiss listener are applied again on every show.
    fragment.moreMenu.setBackgroundDrawable(fragment.getResources().getDrawable(2130837654));
    fragment.moreMenu.setFocusable(true);
    fragment.moreMenu.setOutsideTouchable(false);
    fragment.moreMenu.setOnDismissListener(new MenuDismissListener(fragment));
    fragment.moreMenu.update();
    Rect rect = new Rect();
    // The anchor's visible bounds are in screen coordinates. The popup's top goes 2 pixels below
    // their bottom, so a bottom of 120 places it at 122.
    fragment.anchorView.getGlobalVisibleRect(rect);
    fragment.moreMenu.showAtLocation(parent, 51, 0, rect.bottom + 2);
  }
  
  /**
   * Each of these four static methods resets one flag on the given fragment.
   */
  static void clearPendingRefresh(PoiFragment fragment) {
    fragment.pendingRefresh = false;
  }
  
  static void clearRefreshing(PoiFragment fragment) {
    fragment.refreshing = false;
  }
  
  static void clearCacheLoaded(PoiFragment fragment) {
    fragment.cacheLoaded = false;
  }
  
  static void clearBusy(PoiFragment fragment) {
    fragment.busy = false;
  }
  
  // Stores the selected SNS names as a comma separated list.
  static void saveSnsConfig(PoiFragment fragment) {
    // Every name gets a leading comma and the first comma is then cut off. For example, {a, b}
    // builds ",a,b" and saves "a,b", and an empty set saves "". HashSet iteration order decides
    // the order of the names.
    String config = "";
    for (String name : fragment.selectedSns) {
      config = config + "," + name;
    }
    String value = config.length() > 0 ? config.substring(1) : config;
    fragment.localStorage.saveProfileString("place_sns_config", value);
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The checked state only updates selectedSns. Nothing is saved until saveSnsConfig runs.
    if (isChecked) {
      selectedSns.add((String) buttonView.getTag());
    } else {
      selectedSns.remove((String) buttonView.getTag());
    }
  }
  
  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The receiver is registered in onActivityCreated. The null check covers a fragment that is
    // destroyed before that runs.
    if (locationReceiver != null) {
      getActivity().unregisterReceiver(locationReceiver);
    }
  }
  
  @Override
  public final void onPause() {
    super.onPause();
    // Closes the sort popup so it is not left showing while the fragment is paused.
    dismissSortPopup();
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    
    // Restores the location that onSaveInstanceState stored, if there was one.
    if (savedInstanceState != null) {
      lastLocation = savedInstanceState.getParcelable("location");
    }
    
    listView = (XListView) getListView();
    listView.setVisibility(View.VISIBLE);
    // A non-null adapter means this fragment instance already has rows, so they are kept and only
    // the address is shown again. A new adapter is filled from the place cache instead.
    boolean newAdapter = adapter == null;
    if (newAdapter) {
      adapter = new PoiListAdapter(getActivity());
      // Adds do not notify on their own, so loadCachedPlaces calls notifyDataSetChanged once after
      // adding every cached row.
      adapter.setNotifyOnChange(false);
    }
    listView.setAdapter(adapter);
    
    listView.setPullRefreshEnable(true);
    listView.setPullLoadEnable(false);
    
    listView.setRefreshListener(this);
    
    IntentFilter filter = new IntentFilter();
    filter.addAction("POI_GET_LOCATION_ACTION");
    // Any receiver from an earlier call is unregistered first, so this fragment keeps at most one
    // registered.
    if (locationReceiver != null) {
      getActivity().unregisterReceiver(locationReceiver);
    }
    locationReceiver = new PoiLocationBroadcastReceiver(this);
    getActivity().registerReceiver(locationReceiver, filter);
    
    if (newAdapter) {
      loadCachedPlaces();
    } else {
      showCachedAddress();
    }
  }

  private void showCachedAddress() {
    String address = localStorage.getCacheString("place_address");
    if (address != null) {
      addressView.setText(address);
      addressView.setVisibility(View.VISIBLE);
    }
  }
  
  private void loadCachedPlaces() {
    // A missing cache entry does nothing. A parse error is printed and swallowed before
    // cacheLoaded is set, which leaves the flag false even if some rows were already added.
    String json = localStorage.getCacheString("place_cache.data");
    try {
      if (json != null) {
        JSONObject result = new JSONObject(json);
        JSONArray arr = result.optJSONArray("list");
        List<Poi> places = JsonMapper.fromJsonArray(Poi.class, arr);
        for (Poi poi : places) {
          adapter.add(poi);
        }
        adapter.notifyDataSetChanged();
        // onLoadMore passes this flag to its search task.
        cacheLoaded = true;
        
        showCachedAddress();
        listView.setPullLoadEnable(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  
  public final void requestLocation() {
    // The action string matches the one the receiver registered for in onActivityCreated, and the
    // refresh indicator runs while the request is outstanding.
    new LocationFinder(MyAuraApplication.appContext, 0).start("POI_GET_LOCATION_ACTION");
    listView.startRefresh();
  }
  
  protected final void saveSortCondition() {
    // Stores only the number, for example "500", which setupFilterViews reads back as the first
    // comma field.
    String config = "" + sortCondition;
    localStorage.saveCacheString("poi_search_condition", config);
  }
  
  public final void dismissSortPopup() {
    if (sortPopup != null) {
      sortButton.setText(getString(R.string.poi_sort) + " ▼");
      sortPopup.dismiss();
    }
  }
  
  @Override
  public final void onRefresh() {
    // Trace: with the app location A and lastLocation null, the checks below adopt A, start a
    // GeocodeTask, set locationChanged and search page 0.
    if (pendingRefresh) {
      finishRefresh();
      return;
    }
    // If the app's latest location equals the one the results came from, there is nothing new to
    // fetch.
    if (MyAuraApplication.lastLocation != null && !pendingRefresh
        && MyAuraApplication.lastLocation.equals(lastLocation)) {
      finishRefresh();
      return;
    }
    locationChanged = false;
    busy = true;
    if (!pendingRefresh && MyAuraApplication.lastLocation != null) {
      // A different location replaces lastLocation, and a GeocodeTask is started for it.
      if (!MyAuraApplication.lastLocation.equals(lastLocation)) {
        lastLocation = MyAuraApplication.lastLocation;
        GeocodeTask task = new GeocodeTask(this, (byte) 0);
        task.start(new Location[]{lastLocation});
        locationChanged = true;
      }
      // The adapter gets the app's current coordinates even when the location did not change.
      adapter.setLatitude(MyAuraApplication.lastLocation.getLatitude());
      adapter.setLongitude(MyAuraApplication.lastLocation.getLongitude());
    }
    // With no location from either source, a fix is requested and no search runs yet.
    if (lastLocation == null) {
      requestLocation();
    } else {
      taskRunner.cancelAll();
      loadingView.hide();
      pageOffset = 0;
      PoiSearchTask task = new PoiSearchTask(this, adapter, listView, 0, true, true, radius);
      task.start(new Void[0]);
      taskRunner.add(task);
    }
  }
  
  /**
   * Ends every loading state the list may show and stamps the update time.
   */
  final void finishRefresh() {
    loadingView.hide();
    listView.stopRefresh();
    listView.stopLoadMore();
    listView.setRefreshTime(new Date().toLocaleString());
  }
  
  @Override
  public final void onLoadMore() {
    // With no location, the loading state ends and a fix is requested instead of a search.
    if (lastLocation == null) {
      finishRefresh();
      requestLocation();
      return;
    }
    if (reachedEnd) {
      finishRefresh();
      return;
    }
    // The search starts at pageOffset with the first flag false, and the second flag is true only
    // when the rows came from the cache.
    boolean autoLoad2 = cacheLoaded;
    locationChanged = false;
    busy = true;
    taskRunner.cancelAll();
    loadingView.hide();
    PoiSearchTask task = new PoiSearchTask(this, adapter, listView, pageOffset, false, autoLoad2, radius);
    task.start(new Void[0]);
    taskRunner.add(task);
  }
  
  @Override
  public final void onListItemClick(ListView l, View v, int position, long id) {
    // Position 0 opens nothing.
    if (position == 0) {
      return;
    }
    // The row id, cast to int, picks the Poi from the adapter.
    Poi poi = adapter.getItem((int)id);
    Intent intent = new Intent(getActivity(), PoiDetailActivity.class);
    intent.putExtra("poi", poi);
    // lastLocation is passed along as it is, even when it is null.
    intent.putExtra("location", lastLocation);
    startActivity(intent);
  }
  
}
