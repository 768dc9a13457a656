/*
 * Lists nearby people in an XListView, driven by the current location, cached results and a filter
 * popup. onCreateView builds the views and the popup from stored preferences and must run before
 * onActivityCreated, which attaches the adapter, registers the location receiver, shows the cached
 * list and calls onRefresh 400 ms later. A location comes from MyAuraApplication.lastLocation or
 * from a LocationAction request that is answered by broadcast. Each load runs as a task in
 * taskTracker, and every earlier task is cancelled first. Filter choices are kept in prefs as
 * comma-joined strings.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelridex.myaura.a.PeopleAdapter;
import com.pelridex.myaura.a.SnsAdapter;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.e.Analytics;
import com.pelridex.myaura.e.JsonMapper;
import com.pelridex.myaura.e.PreferenceStore;
import com.pelridex.myaura.e.SnsIconHelper;
import com.pelridex.myaura.service.LocationAction;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.PullToRefreshGridView;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PeopleFragment extends Fragment implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, RefreshListener {
	
	
	XListView listView;
	
	PullToRefreshGridView gridContainer;
	GridView gridView;
	FrameLayout emptyView;
	TextView addressView;
	
	View filterView;
	ImageButton filterToggle;
	
	PopupWindow filterPopup;
	Button filterButton;
	View filterDivider;
	
	PeopleAdapter peopleAdapter = null;
	SnsAdapter snsAdapter = null;
	
	PreferenceStore prefs;
	
	Location location;
	/**
	 * Cleared by the location receiver once a broadcast arrives.
	 */
	protected boolean refreshing;
	
	protected TaskTracker taskTracker = new TaskTracker();	
	private Geocoder geocoder = null;
	
	ArrayList<People> people = new ArrayList<People>();
	boolean hasMore;
	/**
	 * Advanced by 24 on each load-more, but only once a list has loaded.
	 */
	int offset = 0;
	
	/**
	 * The values matched in setupFilters are distance 0, 500 or 1000, age 0, 1 or 24, and gender
	 * "all", "m" or "f".
	 */
	int distanceFilter = 0;
	int ageFilter = 0;
	String genderFilter = "all";
	
	private PeopleFragment$LocationBroadcastReceiver locationReceiver;
	
	LoadingOverlay loadingHelper;
	
	/**
	 * Set by a keyword search. While it is set, onRefresh ignores the global last location; the
	 * receiver clears it.
	 */
	boolean searchActive = false;
	
	private ArrayList<Sns> snsList;
	/**
	 * Names of the toggled networks, kept in step by onCheckedChanged.
	 */
	Set<String> selectedSns = new HashSet<String>();
	
	boolean filterApplied;
	boolean listLoaded;
	int scrollCount = 0;
	
	public boolean locationChanged;
	
	public boolean firstLoad = true;
	
	boolean searching;


	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (savedInstanceState != null) {
			// Restores the location saved in onSaveInstanceState.
			location = savedInstanceState.getParcelable("location");			
		}
		setHasOptionsMenu(true);		
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footer = inflater.inflate(R.layout.loading, listView, false);
		
		peopleAdapter = new PeopleAdapter(getActivity(), listView);
		listView.setAdapter(peopleAdapter);
		((MyAuraActivity) getActivity()).setPeopleAdapter(peopleAdapter);
		
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(this);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListener(this);

		geocoder = new Geocoder(getActivity());
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("USER_GET_LOCATION_ACTION");
		locationReceiver = new PeopleFragment$LocationBroadcastReceiver(this);
		// Registered here and unregistered in onDestroy.
		getActivity().registerReceiver(locationReceiver, intentFilter);
		
		// Cached results are shown first, so the list isn't empty while the delayed refresh runs.
		loadCache();
		
		// The Handler is created on the calling (main) thread, so onRefresh runs there after 400
		// ms.
		new Handler().postDelayed(new Runnable() {

			public void run() {
				onRefresh();
				
			}}, 400);
	
	}
	
	boolean searchPending = false;
	
	public final void search(String keyword) {
		// While prefs reports busy, the search is refused with a toast.
		if (this.prefs.isBusy()) {
			this.prefs.showToast(this.getString(R.string.cache_pull_after_switch));
			return;
		}
		// Empty keywords and the hint text itself are ignored, though the analytics event is still
		// logged.
		if (keyword != null && keyword.length() > 0 && !keyword.equals(getActivity().getResources().getString(R.string.search_people_hint))) {
			taskTracker.cancelAll();
			searching = true;
			PeopleSearchTask searchTask = new PeopleSearchTask(this, keyword);
			searchTask.start(new Void[0]);
			taskTracker.add(searchTask);
			searchActive = true;
			locationChanged = false;
			searchPending = true;
		}
		Analytics.logEvent(getActivity(), "PeopleSearchBu");
	}

	protected final void saveSearchCondition() {
		// Format is "gender,age,distance", for example "f,24,500", read back in the same order by
		// setupFilters.
		String value = genderFilter + "," + ageFilter + "," + distanceFilter;
		prefs.putValue("people_search_condition", value);
	}
	
	private void setupFilters(View view) {
		// A comma list written by saveSnsConfig; an empty value selects no networks.
		String spnStr = prefs.getSetting("people_sns_config");
		if (spnStr != null && spnStr.length() > 0) {
			String[] split = spnStr.split(",");
			for (String spn : split) { 
				selectedSns.add(spn);
			}
		}
		String filterCondition = prefs.getValue("people_search_condition");
		if (filterCondition != null) {
			// Needs at least three fields, and the second and third must be integers, or the parse
			// throws.
			String[] split = filterCondition.split(",");
			genderFilter = split[0];
			ageFilter = Integer.valueOf(split[1]);
			distanceFilter = Integer.valueOf(split[2]);
		}
		
		LinearLayout container = (LinearLayout) view.findViewById(R.id.people_sns_filter_container);
		
		if (snsList != null) {
			for (Sns sns : snsList) {

				// One toggle per network. Its tag holds the network name, which onCheckedChanged
				// uses.
				ToggleButton btn = new ToggleButton(getActivity());
				
				int snsRes = SnsIconHelper.getFilterIcon(sns.getName());
				// Checked before the listener is attached, so restoring the state fires no
				// callback.
				if (selectedSns.contains(sns.getName()))
					btn.setChecked(true);
				
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				llp.setMargins(5, 0, 5, 0);
				
				Resources res = getResources();
				
				// The network icon is layered over a transparent base, and the texts are cleared
				// so only the icon shows.
				Drawable[] objects = new Drawable[2];
				objects[0] = res.getDrawable(android.R.color.transparent);
				objects[1] = res.getDrawable(snsRes);
				LayerDrawable sd = new LayerDrawable(objects);
				btn.setText("");
				btn.setTextOn("");
				btn.setTextOff("");
				btn.setTag(sns.getName());
				btn.setOnCheckedChangeListener(this);
				btn.setBackgroundDrawable(sd);
				container.addView(btn, llp);
			}
		}
		
		Button button = (Button) view.findViewById(R.id.people_filter_ok);
		button.setOnClickListener(new FilterOkClickListener(this));
		view.setOnFocusChangeListener(new FilterFocusChangeListener(this));
		
		RadioGroup distanceRadio = (RadioGroup) view.findViewById(2131099922);
		// Any distance other than 500, 1000 or 0 leaves no radio checked. The listener is attached
		// after this, so the preselection doesn't trigger it.
		switch (distanceFilter) {
			case 500:
				((RadioButton) view.findViewById(2131099924)).setChecked(true);
				break;
			case 1000:
				((RadioButton) view.findViewById(2131099926)).setChecked(true);
				break;
			case 0:
				((RadioButton) view.findViewById(2131099928)).setChecked(true);
		}
		distanceRadio.setOnCheckedChangeListener(new DistanceCheckedChangeListener(this));
		
		RadioGroup genderGroup = (RadioGroup) view.findViewById(2131099908);
		if ("m".equals(genderFilter)) {
			((RadioButton) view.findViewById(2131099912)).setChecked(true);
		} else if ("f".equals(genderFilter)) {
			((RadioButton) view.findViewById(2131099914)).setChecked(true);
		} else if ("all".equals(genderFilter)) {
			((RadioButton) view.findViewById(2131099910)).setChecked(true);
		}
		genderGroup.setOnCheckedChangeListener(new GenderCheckedChangeListener(this));
		
		RadioGroup ageGroup = (RadioGroup) view.findViewById(2131099915);
		// The same rule applies to age: only 1, 24 or 0 preselect a radio.
		switch (ageFilter) {
			case 1:
				((RadioButton) view.findViewById(2131099917)).setChecked(true);
				break;
			case 24:
				((RadioButton) view.findViewById(2131099919)).setChecked(true);
				break;
			case 0:
				((RadioButton) view.findViewById(2131099921)).setChecked(true);
		}
		ageGroup.setOnCheckedChangeListener(new AgeCheckedChangeListener(this));
	}
	
	private void loadCache() {
		// The cache is a JSON object whose "list" array holds People entries.
		String peoplePulls = prefs.getValue("people_cache");

		if (peoplePulls != null) {
			try {
				JSONObject jsonObject = new JSONObject(peoplePulls);
				JSONArray array = jsonObject.optJSONArray("list");
				ArrayList<People> peopleList = JsonMapper.parseList(People.class, array);
				for (People p : peopleList) {
					peopleAdapter.add(p);
				}
				peopleAdapter.notifyDataSetChanged();
				peopleAdapter.reset();
				
				String lastSearchedAddress = prefs.getValue("people_address");
				if (lastSearchedAddress != null) {
					addressView.setText(lastSearchedAddress);
					addressView.setVisibility(View.VISIBLE);
				}
				
				String lastSearchedLocation = prefs.getValue("people_location");
				if (lastSearchedLocation != null) {
					// Stored as "lat,lng" and rebuilt with the provider name "cache".
					String[] locationArr = lastSearchedLocation.split(",");
					searchLocation = new Location("cache");
					searchLocation.setLatitude(Double.parseDouble(locationArr[0]));
					searchLocation.setLongitude(Double.parseDouble(locationArr[1]));
				}
				
				
				// Marks the list as loaded, so the next load-more advances offset.
				listLoaded = true;
				listView.setPullLoadEnable(false);
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public final void onRefresh() {
		this.locationChanged = false;
		this.searching = true;
		
				
		// Unless a keyword search is active, a differing global last location is adopted, flagged
		// as changed and resolved by a LocationLoadTask.
		if (!searchActive && MyAuraApplication.lastLocation != null ) {
			if (!MyAuraApplication.lastLocation.equals(location)) {
				locationChanged = true;
				location = MyAuraApplication.lastLocation;
				LocationLoadTask task = new LocationLoadTask(this, (byte) 0);
				task.start(new Location[]{ location });
			}
			peopleAdapter.setLocation(MyAuraApplication.lastLocation);
		}
		
		if (location == null) {
			// With no location yet, the answer arrives through the receiver, which starts the
			// search.
			requestLocation();
		}
		else {			
			// Earlier loads are cancelled before a fresh load from offset 0; the filter toggle is
			// disabled while it runs.
			taskTracker.cancelAll();
			loadingHelper.dismiss();
			
			filterToggle.setEnabled(false);
			PeopleLoadTask task = new PeopleLoadTask(this, this.listView, 0, true, true);
			task.start(new Void[0]);
			taskTracker.add(task);
		}
	}
	
	Location searchLocation;
	
	private void searchNearby(Location location) {
		this.location = location;
		
		listView.setPullRefreshEnable(true);
		if (listView.getVisibility() == View.VISIBLE)
			listView.startRefresh();
		
		taskTracker.cancelAll();
		// When the empty view isn't showing, PeopleLoadTask loads from offset 0; otherwise
		// CacheLoadTask runs and the empty view stays visible with the list hidden.
		if (!this.emptyView.isShown()) {
			
			
			PeopleLoadTask task = new PeopleLoadTask(this, listView, 0, true, false);
			task.start(new Void[0]);
			taskTracker.add(task);
			emptyView.setVisibility(View.GONE);
			gridContainer.stopRefresh();
		}
		else {
			new CacheLoadTask(this, 0, true, false).start(new Void[0]);
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void onLoadMore() {
		// When hasMore is set this only stops the indicators; a load runs only when hasMore is
		// false.
		if (this.hasMore) {
			stopRefreshing();
		}
		else {
			this.locationChanged = false;
			this.searching = true;
			
			if (location == null) {
				stopRefreshing();
				requestLocation();
				// Reset because no load was started.
				searching = false;
			}
			else {		
				if (listLoaded) {
					// For example, offset goes 0, 24, 48 across successive calls.
					offset += 24;
				}
				taskTracker.cancelAll();
				loadingHelper.dismiss();
				PeopleLoadTask task = new PeopleLoadTask(this, listView, offset, false, false);
				task.start(new Void[0]);
				taskTracker.add(task);
			}
			Analytics.logEvent(getActivity(), "peopleoffset", offset + "");
		}
	}
	
	private void requestLocation()
	{
		(new LocationAction(MyAuraApplication.appContext, 0)).request("USER_GET_LOCATION_ACTION");
		listView.startRefresh();
	}
	
	final void stopRefreshing() {
		loadingHelper.dismiss();
		listView.stopRefresh();
		listView.stopLoadMore();
		// The "last refreshed" label uses the current time in the default locale format.
		listView.setRefreshTime((new Date()).toLocaleString());
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Analytics.logEvent(getActivity(), "PEOPLE");
		
		prefs = new PreferenceStore(getActivity());
		
		ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.people_grid, container, false);
		listView = (XListView)contentView.findViewById(R.id.people_list);
		listView.setVisibility(View.VISIBLE);
		gridContainer = (PullToRefreshGridView) contentView.findViewById(R.id.people_grid);
		gridView = (GridView) gridContainer.getRefreshableView();
		// Columns are a third of the screen width, giving three per row.
		int size = getResources().getDisplayMetrics().widthPixels / 3;
		gridView.setColumnWidth(size);
		
		emptyView = (FrameLayout) contentView.findViewById(2131099931);
		
		// Read from a serialized file and narrowed to the "people" scope; if it is null, no
		// network toggles are built.
		snsList = (ArrayList<Sns>) prefs.readObject("snses.dat");
		if (snsList != null) {
			snsList = Sns.filterByScope(snsList, "people");
		}
		
		filterView = View.inflate(getActivity(), R.layout.people_filter, null);
		filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(false);
        // A PopupWindow needs a background drawable for outside touches and the back key to
        // dismiss it.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOnDismissListener(new FilterDismissListener(this));
        
        // Each call makes a text label select its radio and value.
        setupGenderFilter(2131099909, 2131099910, "all");
        setupGenderFilter(2131099911, 2131099912, "m");
        setupGenderFilter(2131099913, 2131099914, "f");
        setupAgeFilter(2131099916, 2131099917, 1);
        setupAgeFilter(2131099918, 2131099919, 24);
        setupAgeFilter(2131099920, 2131099921, 0);
        setupDistanceFilter(2131099923, 2131099924, 500);
        setupDistanceFilter(2131099925, 2131099926, 1000);
        setupDistanceFilter(2131099927, 2131099928, 0);
		
		contentView.setOnTouchListener(new ContentTouchListener(this));
		filterButton = (Button) contentView.findViewById(R.id.people_main_filter_button);
		filterButton.setText(getString(R.string.people_nearby) + " ▼");
		filterDivider = contentView.findViewById(2131099659);
		
        filterButton.setOnClickListener(new FilterButtonClickListener(this));
        
        // Needs filterView and prefs, both created above.
        setupFilters(filterView);
        
		ImageButton searchButton = (ImageButton)contentView.findViewById(2131100100);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		
		ImageButton markerButton = (ImageButton)contentView.findViewById(2131100101);
		markerButton.setOnClickListener(new MarkerButtonClickListener(this));
		
        
		gridContainer.setOnRefreshListener(new GridRefreshListener(this));
		
		filterToggle = (ImageButton)contentView.findViewById(2131100097);
		filterToggle.setClickable(false);
		filterToggle.setOnClickListener(new FilterToggleClickListener(this));
        
		ImageButton refreshButton = (ImageButton) contentView.findViewById(R.id.action_refresh);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new RefreshButtonClickListener(this));
		
		
		loadingHelper = new LoadingOverlay(getActivity(), contentView);
		addressView = (TextView)contentView.findViewById(R.id.people_address);
		
	    this.inputMethod = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return contentView;
	}
	
	/**
	 * Created at construction, so it exists before onActivityCreated installs it.
	 */
	AbsListView.OnScrollListener scrollListener = new PeopleScrollListener(this);
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (locationReceiver != null) {
			getActivity().unregisterReceiver(locationReceiver);
		}
		// Cancels any loads still running after the fragment is destroyed.
		taskTracker.cancelAll();
	}

	@Override
	public final void onItemClick(AdapterView<?> view, View arg1, int position, long id) {
		// Position 0 is skipped. The id, not the position, indexes the adapter and is
		// bounds-checked first.
		if (position != 0) {
			if (id < 0 || id >= peopleAdapter.getCount()) return;
			   
			
		   	People people = peopleAdapter.getItem((int) id);
		    Intent intent = new Intent(getActivity(), PeopleDetailActivity.class);
		    intent.putExtra("people", people);
		    intent.putExtra("withDistance", true);
		    // The current location is passed so the detail page can show the distance.
		    intent.putExtra("location", location);
		    startActivity(intent);
		}

	}
	
	private InputMethodManager inputMethod;
	
	public final void dismissFilterPopup() {
		if (filterPopup != null) { 
			filterButton.setText(getString(R.string.people_nearby) + " ▼");	       	
			filterPopup.dismiss();
		}
	}
	
	private void setupDistanceFilter(int label, int radio, int distance) {
		TextView text = (TextView) filterView.findViewById(label);
		
        text.setOnClickListener(new DistanceLabelClickListener(this, radio, distance));
	}
	
	private void setupAgeFilter(int textId, int radioId, int age) {
		TextView text = (TextView) filterView.findViewById(textId);
        text.setOnClickListener(new AgeLabelClickListener(this, radioId, age));
	}
	
	private void setupGenderFilter(int textId, int radioId, String gender) {
		TextView text = (TextView) filterView.findViewById(textId);
        text.setOnClickListener(new GenderLabelClickListener(this, radioId, gender));
	}
	
    public final void refreshLocation() {
		Date today = new Date();
		
    	if (MyAuraApplication.lastLocation != null) {
    		 // Integer division truncates the age of the fix in hours: 4 h 59 min gives 4, so it
    		 // is reused; 6 h forces a new request.
    		 long diffInHours = (today.getTime() - MyAuraApplication.lastLocation.getTime()) / (1000 * 60 * 60);
    		 if (diffInHours < 5) {
    			 searchNearby(MyAuraApplication.lastLocation);
    			 LocationLoadTask task = new LocationLoadTask(this, (byte) 0);
    			 task.start(new Location[]{ MyAuraApplication.lastLocation });
    		 }
    		 else {
    			 requestLocation();
    		 }
    	}
    	else {
    		requestLocation();
    	}
    }
    
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		if (location != null)
			outState.putParcelable("location", location);
		// Saved only when known; onActivityCreated restores it.
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public final void onResume() {
		super.onResume();
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		// Dismissed so the popup doesn't outlive the paused fragment.
		dismissFilterPopup();
	}

	/**
	 * These static helpers let the listener and task classes change private state; each returns
	 * the value it stored.
	 */
	static boolean clearListLoaded(PeopleFragment peopleFragment) {
		peopleFragment.listLoaded = false;
		return false;
	}

	static void startNearbySearch(PeopleFragment peopleFragment, Location location) {
		peopleFragment.searchNearby(location);
	}

	static boolean clearSearching(PeopleFragment peopleFragment) {
		peopleFragment.searching = false;
		return false;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The tag is the network name set in setupFilters.
			selectedSns.add((String) buttonView.getTag());
		}
		else {
			selectedSns.remove((String) buttonView.getTag());
		}
	}

	static void saveSnsConfig(PeopleFragment peopleFragment) {
		// Joins with a leading comma and then drops it: {a, b} gives ",a,b" and then "a,b". An
		// empty set stores "". HashSet order is unspecified.
		Iterator<String> iter = peopleFragment.selectedSns.iterator();
		String value = "";
		while (iter.hasNext()) {
			value += "," + iter.next();
		}
		if (value.length() > 0) {
			value = value.substring(1);
		}
		
		peopleFragment.prefs.putSetting("people_sns_config", value);
	}

	static boolean clearSearchActive(PeopleFragment peopleFragment) {
		peopleFragment.searchActive = false;
		return false;
	}

	static boolean clearSearchPending(PeopleFragment peopleFragment) {
		peopleFragment.searchPending = false;
		return false;
	}
}
