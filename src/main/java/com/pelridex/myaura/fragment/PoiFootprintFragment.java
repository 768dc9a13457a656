/*
 * Lists points of interest fetched from the server, shown first from a copy saved on disk and then
 * refreshed. loadPois builds a GET request from the user id, the last known location, the offset
 * and the page size. PoiResponseCallback then fills poiList, the adapter's backing list, and stops
 * the list indicators. offset is shared with the callback: 0 means the list is replaced and the
 * saved copy rewritten, and any other value means the page is appended. The map button opens a
 * place picker, and a picked place leads on to the post screen.
 */
package com.pelridex.myaura.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.GroupPoisActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PoiTweetPostActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.PoiAdapter2;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;

public final class PoiFootprintFragment extends Fragment
		implements RefreshListener {
	ArrayList<Poi> poiList = new ArrayList<Poi>();
	XListView listView;
	PoiAdapter2 adapter;
	AppHelper cache;
	/**
	 * Row offset of the next request; onRefresh sets it to 0 and onLoadMore to the current row
	 * count.
	 */
	int offset;
	TextView emptyText;

	private ViewGroup emptyContainer;

	@Override
	public final void onActivityCreated(
			Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// With a non-empty saved list, for example 8 rows, isCache becomes true, so the first
		// request runs without a loading overlay and load-more stays off until the response
		// decides; otherwise the overlay is shown.
		boolean isCache = false;

		@SuppressWarnings("unchecked")
		ArrayList<Poi> cachedPois = (ArrayList<Poi>) cache
				.readObjectFromFile("footprint_cache");
		// An empty saved list counts as having no cache.
		if (cachedPois != null && cachedPois.size() > 0) {
			isCache = true;
			poiList.addAll(cachedPois);
			adapter.notifyDataSetChanged();
			listView.setPullLoadEnable(false);
		}

		loadPois(!isCache);
	}

	@Override
	public final void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,
				data);

		if (resultCode == Activity.RESULT_OK) {
			// 201 is the request code openMap uses, so only a pick from the map screen leads on to
			// posting; a cancelled result or any other code is ignored.
			if (requestCode == 201) {
				Poi poi = (Poi) data
						.getSerializableExtra("poi");
				Intent newIntent = new Intent(
						getActivity(),
						PoiTweetPostActivity.class);
				newIntent.putExtra("poi", poi);
				startActivity(newIntent);
			}
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_poi_footprint,
				container, false);

		ImageButton toggleButton = (ImageButton) view
				.findViewById(R.id.show_panel_btn);
		toggleButton.setVisibility(View.VISIBLE);
		toggleButton.setImageResource(R.drawable.nav);
		toggleButton.setOnClickListener(
				new PoiToggleListener(this));

		ImageButton refreshButton = (ImageButton) view
				.findViewById(R.id.btn_right);
		refreshButton.setImageResource(R.drawable.map);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(
				new PoiRefreshListener(this));

		TextView title = (TextView) view
				.findViewById(R.id.text_fragment_title);
		title.setText(getString(R.string.title_poi));

		// The file helper is made here, before onActivityCreated reads the cache.
		cache = new AppHelper(getActivity());

		emptyContainer = (ViewGroup) view
				.findViewById(R.id.loading_container);

		listView = (XListView) view
				.findViewById(R.id.xlistview);
		listView.setRefreshListener(this);
		// Scroll events go to the shared image loader helper.
		listView.setOnScrollListener(
				MyAuraApplication.imageLoaderHelper);
		emptyText = (TextView) view
				.findViewById(R.id.empty_text);

		adapter = new PoiAdapter2(getActivity(), poiList);
		listView.setAdapter(adapter);

		return view;
	}

	@Override
	public final void onRefresh() {
		offset = 0;
		loadPois(false);
	}

	@Override
	public final void onLoadMore() {
		// The next offset is the number of rows already shown: 0, pageSize, 2×pageSize and so on.
		// A page that failed to arrive is asked for again.
		offset = poiList.size();
		loadPois(false);
	}

	private void loadPois(boolean showLoading) {
		// Each request gets a fresh overlay over the loading container.
		LoadingOverlay loadingIndicator = new LoadingOverlay(
				getActivity(), emptyContainer);
		String myAuraId = MyAuraApplication.userId;
		Location location = MyAuraApplication.lastLocation;
		// Copied now so the request carries the offset as it was when the request was sent.
		int newOffset = offset;

		RestRequest request = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraPOI/findPOIs"),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		// Without a location, neither ll nor isOffset is sent, and the server gets only the id,
		// the offset and the page size.
		if (location != null) {
			// ll is the latitude and longitude joined by a comma; for example, 31.2 and 121.5 give
			// "31.2,121.5".
			request.addParam("ll",
					Double.toString(location.getLatitude()) + ","
							+ Double.toString(location.getLongitude()));
			request.addParam("isOffset", "false");
		}

		request.addParam("offset", newOffset + "");
		request.addParam("pageNum",
				BaseApi.pageSize + "");

		// showLoading only decides whether the overlay is shown; the callback handles the result.
		RequestManager
				.create(getActivity())
				.setShowLoading(showLoading)
				.setLoadingIndicator(loadingIndicator)
				.execute(request,
						new PoiResponseCallback(this));
	}

	/**
	 * Builds a Google Static Maps image URL with a red marker labelled S at the last known
	 * location, or a marker with no coordinates when there is no location. The pick comes back to
	 * onActivityResult with request code 201.
	 */
	protected final void openMap() {
		Intent intent = new Intent(getActivity(),
				GroupPoisActivity.class);

		String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?zoom=14&size=320x100&language=zh_CN&markers=color:red%7Clabel:S%7C";
		if (MyAuraApplication.lastLocation != null) {
			mapUrl += MyAuraApplication.lastLocation
					.getLatitude()
					+ ","
					+ MyAuraApplication.lastLocation
							.getLongitude();
		}
		// sensor=true is appended in both cases.
		intent.putExtra("mapUrl", mapUrl + "&sensor=true");

		intent.putExtra("hideMyLocation", true);
		startActivityForResult(intent, 201);
	}
}
