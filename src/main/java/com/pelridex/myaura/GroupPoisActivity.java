/*
 * Lets the user pick a point of interest or type an address, and returns the choice to the caller
 * as an activity result. onCreate reads the map URL and the hideMyLocation flag from the intent,
 * shows the map and wires the list and buttons. It then makes the first page request with a
 * loading indicator. Paging state lives in pageOffset, which onRefresh and onLoadMore adjust
 * before loadPois sends a GroupApi request handled by PoiListCallback. Choosing a list row and
 * submitting the name field both end the screen with RESULT_OK and a "poiAddress" extra.
 */
package com.pelridex.myaura;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.api.GroupApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.adapter.PoiAdapter;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupPoisActivity extends BaseActivity implements AdapterView.OnItemClickListener, RefreshListener {

	XListView listView;
	PoiAdapter adapter;
	private TextView titleView;
	View emptyView;

	/**
	 * Backing list shared with PoiAdapter; the item click handler indexes into it by row id.
	 */
	List<Poi> pois = new ArrayList<>();
	/**
	 * Offset of the next page request, counted in items.
	 */
	int pageOffset;
	boolean hideMyLocation;

	// Ends the refresh and load-more states and stamps the refresh time
	static void stopLoading(GroupPoisActivity activity) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime(new Date().toLocaleString());
	}

	@Override
	public final void onRefresh() {
		// Restarting at offset zero makes the next response the first page again.
		pageOffset = 0;
		loadPois(false);
	}

	@Override
	public final void onLoadMore() {
		// Each load-more moves the window forward one page, e.g. with a page size of 20 the
		// offsets go 0, 20, 40.
		pageOffset += PeopleApi.pageSize;
		loadPois(false);
	}

	private void loadPois(boolean isLoadingVisible) {
		RestRequest request = GroupApi.getPois(MyAuraApplication.userId, MyAuraApplication.lastLocation, this.pageOffset,
		    BaseApi.pageSize);
		// The loading indicator appears only when asked for: onCreate passes true for the first
		// load, while refresh and load-more pass false because the list shows its own progress.
		RequestManager.create(this).setShowLoading(isLoadingVisible).execute(request, new PoiListCallback(this));
	}

	/**
	 * Ends the screen with the text of the name field as the address; an empty field only shows a
	 * toast and keeps the screen open.
	 */
	protected final void submitAddress() {
		String address = titleView.getText().toString();
		if (TextUtils.isEmpty(address)) {
			showToast(R.string.empty_take_photo_address);
		} else {
			Intent intent = new Intent();
			intent.putExtra("poiAddress", address);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_pois);

		ImageButton closeButton = (ImageButton) findViewById(R.id.titlebar_leftbtn);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new GroupPoisCloseListener(this));

		TextView title = (TextView) findViewById(R.id.titlebar_text);
		title.setText(R.string.group_pois);

		String mapUrl = getIntent().getStringExtra("mapUrl");

		hideMyLocation = getIntent().getBooleanExtra("hideMyLocation", false);

		ImageView mapImageView = (ImageView) findViewById(R.id.group_pois_map);

		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().showImageForEmptyUri(R.drawable.bg_bubble_left)
		    .showImageOnFail(R.drawable.bg_bubble_left).showStubImage(R.drawable.bg_bubble_left)
		    .displayer(new com.pelridex.myaura.base.RoundedBitmapDisplayer()).cacheOnDisc().build();
		MyAuraApplication.getImageLoader().displayImage(mapUrl, mapImageView, options);

		// The map is still requested above, but it stays hidden when my-location is turned off.
		if (hideMyLocation) {
			mapImageView.setVisibility(View.GONE);
		}

		listView = (XListView) findViewById(R.id.listview);
		listView.setPullLoadEnable(true);
		// Pull-to-refresh is off, so after the first load only scrolling to load more triggers
		// further requests.
		listView.setPullRefreshEnable(false);
		listView.setRefreshListener(this);
		listView.setOnItemClickListener(this);

		// The header row exists only when my-location is shown; header rows report an id of -1,
		// which onItemClick uses to tell the header apart from POI rows.
		if (!hideMyLocation) {
			View headerView = View.inflate(this, R.layout.group_pois_location_header, null);
			listView.addHeaderView(headerView);
		}

		adapter = new PoiAdapter(this, pois);
		listView.setAdapter(adapter);
		emptyView = findViewById(R.id.group_pois_empty_view);

		titleView = (TextView) findViewById(R.id.group_pois_name);

		Button addButton = (Button) findViewById(R.id.group_pois_add_button);
		addButton.setOnClickListener(new GroupPoisAddListener(this));

		loadPois(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A negative id means the header row, which opens a dialog prefilled with the cached
		// address so the user can edit it before PoiAddressOkListener takes it.
		if (id < 0) {// my location
			EditText input = new EditText(this);
			input.setHint(R.string.hint_address);

			String address = getSessionManager().getCacheString("people_address");
			if (address != null) {
				input.setText(address);
			}

			new AlertDialog.Builder(this).setTitle(R.string.title_edit_address).setView(input)
			    .setPositiveButton(R.string.ok, new PoiAddressOkListener(this, input))
			    .setNegativeButton(R.string.cancel, new DialogDismissListener(this)).create().show();
		} else {// pois
			// The row id is used directly as the index into pois, so it has to match the item's
			// position in that list.
			Poi poi = pois.get((int) id);
			Intent intent = new Intent();
			intent.putExtra("poi", poi);
			intent.putExtra("poiAddress", poi.getName());
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
