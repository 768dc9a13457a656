/*
 * Searches groups by name for the text passed in the search_text argument. It supplies
 * GroupListFragment2 with a searchGroups request for each page, and switches it to grid mode with
 * a search title before its view is built.
 */
package com.pelridex.myaura.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;

public final class SearchGroupsFragment extends GroupListFragment2 {

	private String searchText;

	@Override
	protected RestRequest buildRequest(int pageNumber) {

		String myFullAuraId = MyAuraApplication.userId;

		String _searchText = searchText;

		Location currentLocation = MyAuraApplication.lastLocation;
		RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/searchGroups"),
				RequestMethod.GET);

		request.addParam("myAuraId", myFullAuraId);
		// pageNumber is sent as offset with BaseApi.pageSize as pageNum; a known location goes as
		// ll in latitude,longitude form with isOffset false.
		request.addParam("offset", pageNumber + "");
		request.addParam("name", _searchText);
		request.addParam("pageNum", BaseApi.pageSize + "");

		if (currentLocation != null) {
			String lat = Double.toString(currentLocation.getLatitude());
			String lng = Double.toString(currentLocation.getLongitude());
			request.addParam("ll", lat + "," + lng);
			request.addParam("isOffset", "false");
		}

		return request;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// searchText is set before reload(), because buildRequest reads it for the name parameter.
		searchText = getArguments().getString("search_text");
		reload();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		enableGridMode();
		setTitle(getString(R.string.search_groups));

		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
