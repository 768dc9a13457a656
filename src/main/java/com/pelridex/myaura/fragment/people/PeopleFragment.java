/*
 * Shows nearby people in list, grid and map tabs and reloads them as the location changes. A
 * REFRESH event reuses MyAuraApplication.lastLocation when it is under 10 hours old; otherwise it
 * asks LocationFinder for a fix, which LocationBroadcastReceiver delivers. Both paths end in
 * loadPeopleAt, which cancels tracked tasks and starts a new PeopleLoadTask, while
 * LocationGeocodeTask and AddressLookupTask fill searchLocation and the address bar. The package's
 * listener classes read and write the package-private fields directly, so those fields are the
 * shared state. Filter and location settings persist as AppHelper cache and profile strings.
 */
package com.pelridex.myaura.fragment.people;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelridex.myaura.MainActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.config.AppEvents;
import com.pelridex.myaura.config.FeatureFlags;
import com.pelridex.myaura.map.baidu.BaiduMapActivity;
import com.pelridex.myaura.map.google.GoogleMapActivity;
import com.pelridex.myaura.service.LocationFinder;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.view.ItemPopupMenu;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PeopleFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, TabHost.OnTabChangeListener {
	private static final int CONTEXT_MENU_ID_BASE = 0;
	/**
	 * PopupMenuItemListener switches on indexes 1 and 2, matching these values: 1 (MENU_SIMPLE)
	 * opens the activity's search and 2 (MENU_FULL) opens the filter popup.
	 */
	protected static final int MENU_SIMPLE = CONTEXT_MENU_ID_BASE + 1;
	protected static final int MENU_FULL = CONTEXT_MENU_ID_BASE + 2;
	/**
	 * Tags the map activity launch so onActivityResult can set returnedFromMap, which lets
	 * onResume restore the previous tab.
	 */
	public static final int PEOPLE_REQUEST_CODE = 999;

	/**
	 * Seeded in onCreate from "people_cache.data", returned by getPeople, and sent to the map
	 * activity as the "peoples" extra.
	 */
	ArrayList<People> peopleList = new ArrayList<People>();
	private TabHost tabHost;
	private Intent mapIntent;
	private boolean returnedFromMap;
	private LocationBroadcastReceiver locationReceiver;
	private boolean searchStarted;
	AppHelper settings;
	private LoadingOverlay loadingIndicator;
	private ArrayList<Sns> snsList;
	private TextView titleView;

	View addressBar;
	TextView addressText;
	/**
	 * Coordinates of the last geocoded location. It is restored from the cache, set by
	 * LocationGeocodeTask, and filled from lastLocation in createMapIntent when null.
	 * FilterClickListener reloads only when it is non-null.
	 */
	Location searchLocation;
	protected boolean loading;
	/**
	 * Passed to PeopleLoadTask for LOAD_MORE; onActivityCreated adds the cached list size to it.
	 */
	int loadedCount = 0;
	public boolean locationResolved;
	/**
	 * Set by loadPeopleAt, compared against by LocationBroadcastReceiver, and kept across
	 * recreation through the saved instance state.
	 */
	Location currentLocation;
	boolean locationPending;
	PopupWindow filterPopup;
	View popupView;
	/**
	 * minAge, maxAge and gender are the filter conditions; saveSearchCondition stores them and
	 * setupFilterPanel restores them.
	 */
	int minAge = 0;
	int maxAge = 0;
	String gender = "all";
	/**
	 * Tracks the running load or search task so that starting a new one cancels the old one, and
	 * onDestroy cancels whatever is left.
	 */
	protected TaskTracker taskRunner = new TaskTracker();
	/**
	 * Set by search() and cleared when a location fix arrives; while it is set, REFRESH always
	 * requests a fresh fix.
	 */
	boolean searchInProgress = false;
	/**
	 * Network sources toggled on in the filter panel; a set, so toggling the same source twice
	 * keeps one entry.
	 */
	Set<String> selectedSns = new HashSet<String>();
	int retryCount = 0;
	int page;
	int offset;
	public boolean listVisible = true;
	boolean searchRequested = false;

	/**
	 * The last list or grid tab. Selecting the map tab never changes it, so onResume can switch
	 * back to it.
	 */
	private String currentTabTag = "list";

	/**
	 * Inflates widget_tab and fills its title and icon to serve as a tab indicator.
	 */
	private static View createTabIndicator(Context context, int icon, String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.widget_tab, null);
		((TextView) view.findViewById(R.id.tab_title)).setText(text);
		((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(icon);
		return view;
	}

	/**
	 * currentLocation is set first so the receiver's equality check sees the new fix. Cancelling
	 * before starting keeps a single load running. The task gets 0 and true, unlike LOAD_MORE,
	 * which passes loadedCount and false.
	 */
	void loadPeopleAt(Location newLocation) {
		currentLocation = newLocation;
		taskRunner.cancelRunning();
		PeopleLoadTask loadTask = new PeopleLoadTask(this, 0, true);
		loadTask.executeTask(new Void[0]);
		taskRunner.addTask(loadTask);
	}

	/**
	 * Each network ToggleButton carries its source string as its tag, so checking it adds the
	 * source and unchecking removes it.
	 */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			selectedSns.add((String) button.getTag());
		} else {
			selectedSns.remove((String) button.getTag());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Any exception, such as a cached location without a comma, is printed, and the remaining
		// restore steps, including adding peopleList.size() to loadedCount, are skipped.
		try {
			// 还原搜索经纬度
			String address = settings.getCacheString("people_address");
			if (address != null) {
				addressText.setText(address);
				addressBar.setVisibility(View.VISIBLE);
			}
			String locationStr = settings.getCacheString("people_location");
			if (locationStr != null) {
				// The format comes from LocationGeocodeTask; for example "31.2,121.5" gives
				// latitude 31.2 and longitude 121.5.
				String[] parts = locationStr.split(",");
				searchLocation = new Location("cache");
				searchLocation.setLatitude(Double.parseDouble(parts[0]));
				searchLocation.setLongitude(Double.parseDouble(parts[1]));
			}
			loadedCount += peopleList.size();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Reads the same "location" key that onSaveInstanceState writes.
		if (savedInstanceState != null) {
			currentLocation = (Location) savedInstanceState.getParcelable("location");
		}
		// The receiver listens for the action that requestLocationUpdate hands to LocationFinder,
		// and onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("USER_GET_LOCATION_ACTION");
		locationReceiver = new LocationBroadcastReceiver(PeopleFragment.this);
		getActivity().registerReceiver(locationReceiver, intentFilter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the map request code matters; the result code and data are ignored.
		if (requestCode == PEOPLE_REQUEST_CODE) {
			returnedFromMap = true;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onEvent gets REFRESH and LOAD_MORE
		// only while the fragment exists.
		MyAuraApplication.eventBus.register(this);
		settings = new AppHelper(getActivity());
		snsList = (ArrayList<Sns>) settings.readObjectFromFile("snses.dat");
		if (snsList != null) {
			// Only networks in the "people" scope are kept. When the file reads null,
			// setupFilterPanel adds no network buttons.
			snsList = Sns.filterByScope(snsList, "people");
		}
		ArrayList<People> loadedPeople = (ArrayList<People>) settings.readObjectFromFile("people_cache.data");
		// Cached people fill the list before any load runs, so the tabs and map have something to
		// show.
		if (loadedPeople != null) {
			peopleList.addAll(loadedPeople);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AnalyticsHelper.trackEvent(getActivity(), "PEOPLE");
		ViewGroup parentView = (ViewGroup) inflater.inflate(R.layout.frag_container, container, false);
		ImageButton sendMessageButton = (ImageButton) parentView.findViewById(R.id.snd_msg);
		sendMessageButton.setVisibility(View.VISIBLE);
		sendMessageButton.setImageResource(R.drawable.ic_chat);
		sendMessageButton.setOnClickListener(new MessageToggleListener(this));
		titleView = (TextView) parentView.findViewById(R.id.frag_title);
		titleView.setText(getString(R.string.people_title));
		loadingIndicator = new LoadingOverlay(getActivity(), parentView);
		addressText = (TextView) parentView.findViewById(R.id.address_text);
		addressBar = parentView.findViewById(R.id.address_bar);
		// The overflow menu is anchored to this view, not to the button that opens it.
		View popupAnchor = parentView.findViewById(R.id.popup_anchor);
		// 设置右上角按钮点击事件
		final ImageButton menuButton = (ImageButton) parentView.findViewById(R.id.btn_right);
		menuButton.setImageResource(R.drawable.ic_dots);
		menuButton.setOnClickListener(new ShowPopupClickListener(this, popupAnchor));
		menuButton.setVisibility(View.VISIBLE);
		tabHost = (TabHost) parentView.findViewById(android.R.id.tabhost);
		// setup() must run before tabs are added to a TabHost found by id.
		tabHost.setup();
		// The listener is set before the tabs are added, so the first tab's automatic selection
		// during addTab already goes through onTabChanged and loads the list fragment.
		tabHost.setOnTabChangedListener(this);
		// 添加标签
		tabHost.addTab(tabHost.newTabSpec("list").setIndicator(createTabIndicator(
				getActivity(), R.drawable.tab_ic_list, getString(R.string.label_list)))
				.setContent(new EmptyTabContentFactory(this, getActivity())));
		tabHost.addTab(tabHost.newTabSpec("grid").setIndicator(createTabIndicator(
				getActivity(), R.drawable.tab_ic_grid, getString(R.string.label_grid)))
				.setContent(new EmptyTabContentFactory(this, getActivity())));
		tabHost.addTab(tabHost.newTabSpec("map").setIndicator(createTabIndicator(
				getActivity(), R.drawable.tab_ic_map, getString(R.string.label_map)))
				.setContent(new EmptyTabContentFactory(this, getActivity())));
		// 设置地图资源
		mapIntent = createMapIntent();
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return parentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters only if onActivityCreated registered the receiver.
		if (locationReceiver != null) {
			getActivity().unregisterReceiver(locationReceiver);
		}
		MyAuraApplication.eventBus.unregister(this);
		taskRunner.cancelRunning();
	}

	public void onEvent(Object event) {
		if (AppEvents.REFRESH == event) {
			// While a search is running, the cached location is skipped and a new fix is
			// requested.
			if (searchInProgress == false) {
				Date current = new Date();
				if (MyAuraApplication.lastLocation != null) {
					long diff = current.getTime() - MyAuraApplication.lastLocation.getTime();
					// Integer division gives whole hours. A fix 9.9 hours old gives 35640000 /
					// 3600000 = 9 and is reused; one exactly 10 hours old gives 10 and triggers a
					// new fix.
					if (diff / (1000 * 60 * 60) < 10) {
						// 小于10小时，使用上次的位置
						FeatureFlags featureFlags = new FeatureFlags();
						featureFlags.lightEnabled = true;
						MyAuraApplication.eventBus.post(featureFlags);
						loadPeopleAt(MyAuraApplication.lastLocation);
						// The reused location is also geocoded so searchLocation and the address
						// bar match it.
						new LocationGeocodeTask(this).executeTask(new Location[] { MyAuraApplication.lastLocation });
					} else {
						requestLocationUpdate();
						return;
					}
				} else {
					requestLocationUpdate();
					return;
				}
			} else {
				requestLocationUpdate();
			}
		} else if (AppEvents.LOAD_MORE == event) {
			// Cancels the current load, hides the spinner, and continues the list from
			// loadedCount.
			taskRunner.cancelRunning();
			loadingIndicator.hideSpinner();
			PeopleLoadTask loadTask = new PeopleLoadTask(this, loadedCount, false);
			loadTask.executeTask(new Void[0]);
			taskRunner.addTask(loadTask);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Keeps the filter popup from staying open while the fragment is paused.
		dismissPopup();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (returnedFromMap) {
			// 从地图返回后恢复之前的标签
			returnedFromMap = false;
			// currentTabTag still holds the list or grid tab that was shown before the map was
			// opened.
			tabHost.setCurrentTabByTag(currentTabTag);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// A null location is not saved, so after recreation currentLocation stays null.
		if (currentLocation != null) {
			outState.putParcelable("location", currentLocation);
		}
		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onTabChanged(String tabId) {
		if ("list".equals(tabId)) {
			Bundle bundle = new Bundle();
			MainActivity activity = (MainActivity) getActivity();
			// Only the first list fragment created while the activity's auth flag is unset
			// receives loadPeople=true, because the flag is set straight away.
			if (!activity.isAuthChecked()) {
				bundle.putBoolean("loadPeople", true);
				activity.markAuthChecked();
			}
			Fragment fragment = Fragment.instantiate(getActivity(), PeopleListFragment.class.getName(), bundle);
			getChildFragmentManager().beginTransaction().replace(
					android.R.id.tabcontent,
					fragment).commit();
			currentTabTag = tabId;
		} else if ("grid".equals(tabId)) {
			getChildFragmentManager().beginTransaction().replace(
					android.R.id.tabcontent,
					new PeopleGridFragment()).commit();
			currentTabTag = tabId;
		} else if ("map".equals(tabId)) {
			mapIntent = createMapIntent();
			startActivityForResult(mapIntent, PEOPLE_REQUEST_CODE);
			getChildFragmentManager().beginTransaction().replace(
					android.R.id.tabcontent,
					new Fragment()).commit();
		}
	}

	/**
	 * Starts a LocationFinder on the application context; its fix comes back as a broadcast to
	 * locationReceiver.
	 */
	private static void requestLocationUpdate() {
		LocationFinder locationFinder = new LocationFinder(
				MyAuraApplication.appContext,
				0);
		locationFinder.start("USER_GET_LOCATION_ACTION");
	}

	/**
	 * Uses the Google map activity when the Google Maps MapView class can be loaded, otherwise the
	 * Baidu one, and logs which was chosen. If searchLocation is null it is permanently set to
	 * lastLocation here, and the location extra may be null when both are null.
	 */
	private Intent createMapIntent() {
		Class<?> mapClass = null;
		try {
			Class.forName("com.google.android.maps.MapView");
			mapClass = GoogleMapActivity.class;
			AnalyticsHelper.trackEventLabel(getActivity(), "mapButton", "google");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			mapClass = BaiduMapActivity.class;
			AnalyticsHelper.trackEventLabel(getActivity(), "mapButton", "baidu");
		}
		Intent intent = new Intent(getActivity(), mapClass);
		intent.putExtra("peoples", peopleList);
		if (searchLocation == null) {
			searchLocation = MyAuraApplication.lastLocation;
		}
		intent.putExtra("location", searchLocation);
		return intent;
	}

	public final List<People> getPeople() {
		return peopleList;
	}

	public final void setPage(int page) {
		this.page = page;
	}

	/**
	 * Shows two items; PopupMenuItemListener handles the selection.
	 */
	protected final void showOverflowMenu(View anchor) {
		ItemPopupMenu popupMenu = new ItemPopupMenu(getActivity());
		popupMenu.setItemSelectListener(new PopupMenuItemListener(this));
		popupMenu.addItemWithIcon(MENU_FULL, R.string.menu_full, R.drawable.ic_filter);
		popupMenu.addItemWithIcon(MENU_SIMPLE, R.string.menu_simple, R.drawable.ic_search);
		popupMenu.show(anchor);
	}

	/**
	 * A null query does nothing. On a WAP network only a warning toast shows. An empty query is
	 * only logged. A non-empty query cancels tracked tasks, runs AddressLookupTask2, and sets the
	 * search flags that LocationBroadcastReceiver resets when a fix arrives.
	 */
	public final void search(String searchText) {
		if (searchText != null) {
			if (settings.isWapNetwork()) {
				AppHelper.showToast(settings.getStringRes(R.string.warning_wap_network));
			} else {
				if ((searchText != null) && (searchText.length() > 0)) {
					MyAuraApplication.eventBus.post(AppEvents.START_LOADING);
					taskRunner.cancelRunning();
					searchStarted = true;
					AddressLookupTask2 searchTask = new AddressLookupTask2(this, searchText);
					searchTask.executeTask(new Void[0]);
					taskRunner.addTask(searchTask);
					searchInProgress = true;
					locationResolved = false;
					searchRequested = true;
				}
				AnalyticsHelper.trackEvent(getActivity(), "PeopleSearchBu");
			}
		}
	}

	protected final void saveSearchCondition() {
		// For example, gender "m" with ages 18 and 30 is stored as "m,18,30", the three-part
		// format that setupFilterPanel splits.
		String condition = "" + gender + "," + minAge + "," + maxAge;
		settings.saveCacheString("people_search_condition", condition);
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final void dismissPopup() {
		if (filterPopup != null) {
			filterPopup.dismiss();
		}
	}

	public final int getPage() {
		return page;
	}

	public final int getOffset() {
		return offset;
	}

	/**
	 * Fills the filter popup once, when PopupMenuItemListener first builds it. It restores the
	 * selected networks and the search conditions, adds one badge ToggleButton per network, and
	 * wires the search, dismiss, focus and gender handlers.
	 */
	void setupFilterPanel(final View view) {
		String snsFilter = settings.getProfileString("people_sns_config");
		if (snsFilter != null && snsFilter.length() > 0) {
			for (String item : snsFilter.split(",")) {
				selectedSns.add(item);
			}
		}
		String searchCondition = settings.getCacheString("people_search_condition");
		if (searchCondition != null) {
			// Expects exactly the three parts that saveSearchCondition writes; fewer parts or
			// non-numeric ages throw.
			String[] parts = searchCondition.split(",");
			gender = parts[0];
			minAge = Integer.valueOf(parts[1]);
			maxAge = Integer.valueOf(parts[2]);
		}

		int spacing = 5;
		final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.sns_layout);
		if (snsList != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Buttons are square, 30 scaled pixels per side; a scaledDensity of 2.0 gives 60 px.
			int imageSize = (int) (metrics.scaledDensity * 30);
			for (final Sns sns : snsList) {
				final ToggleButton button = new ToggleButton(getActivity());
				int icon = ImageUtils.getNetworkBadge(sns.getSource());
				if (selectedSns.contains(sns.getSource())) {
					// The checked state is set before this fragment is attached as the listener,
					// so restoring does not call onCheckedChanged.
					button.setChecked(true);
				}
				// A transparent layer sits under the network badge, and all button text is blanked
				// so only the badge shows.
				Drawable[] layers = new Drawable[2];
				Resources res = getResources();
				button.setText("");
				button.setTextOn("");
				button.setTextOff("");
				button.setTag(sns.getSource());
				button.setOnCheckedChangeListener(this);
				layers[0] = res.getDrawable(android.R.color.transparent);
				layers[1] = res.getDrawable(icon);
				button.setBackgroundDrawable(new LayerDrawable(layers));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
				params.setMargins(spacing, 0, spacing, 0);
				linearLayout.addView(button, params);
			}
		}
		Button searchButton = (Button) view.findViewById(R.id.search_button);
		searchButton.setOnClickListener(new FilterClickListener(this));
		view.findViewById(R.id.dismiss_button).setOnClickListener(new DismissClickListener(this));
		view.setOnFocusChangeListener(new FocusDismissListener(this));
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.gender_radio);
		// The restored gender is checked before GenderCheckedListener is attached, so restoring
		// logs no analytics event. An unknown code checks no button.
		if ("m".equals(gender)) {
			((RadioButton) view.findViewById(R.id.radio_male)).setChecked(true);
		} else if ("f".equals(gender)) {
			((RadioButton) view.findViewById(R.id.radio_female)).setChecked(true);
		} else if ("all".equals(gender)) {
			((RadioButton) view.findViewById(R.id.radio_all)).setChecked(true);
		}
		radioGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
	}
}
