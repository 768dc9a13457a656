/*
 * Lists nearby groups in grid mode, supplying the request that GroupListFragment2 sends for each
 * page.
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

public class NearbyGroupFragment extends GroupListFragment2 {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Must come before super.onCreateView, which passes gridMode to the adapter it builds.
		enableGridMode();
		View v = super.onCreateView(inflater, container, savedInstanceState);
		setTitle(getString(R.string.empty_nearby_group));
		return v;
	}

	@Override
	protected final RestRequest buildRequest(int offset)
	{
		String accountId = MyAuraApplication.userId;
		Location loc = MyAuraApplication.lastLocation;

		RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/searchNearbyGroups"), RequestMethod.GET);
		request.addParam("myAuraId", accountId);
		request.addParam("offset", offset + "");
		request.addParam("pageNum", BaseApi.pageSize + "");
		// Without a last known location no ll or isOffset parameter is sent; otherwise ll is
		// latitude and longitude joined by a comma, e.g. 31.2 and 121.5 give "31.2,121.5".
		if (loc != null)
		{
			request.addParam("ll", new StringBuilder(Double.toString(loc.getLatitude())).append(",")
					.append(Double.toString(loc.getLongitude())).toString());
			request.addParam("isOffset", "false");
		}
		return request;
	}
}
