/*
 * Builds RestRequests for group, POI and channel endpoints without sending them, so the caller
 * must execute each one and read its reply. URLs come from UrlBuilder.of rather than
 * BaseApi.buildUrl. Since the class does not extend BaseApi, pageSize and request() play no part
 * here.
 */
package com.pelridex.myaura.api;

import android.location.Location;

import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;

public final class GroupApi {

	/**
	 * Builds the request listing POIs, around {@code loc} when it is given.
	 */
	public static RestRequest getPois(String myAuraId, Location loc, int offset, int pageNum) {
		// Unlike the paged calls in AuraApi, the caller sets both the offset and the page length.
		RestRequest rest = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/getPOIs"), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		if(loc != null) {
			// The location is sent as "lat,lng" together with isOffset "false"; with no location,
			// neither parameter is added.
			rest.addParam("ll", Double.toString(loc.getLatitude()) + "," + Double.toString(loc.getLongitude()));
			rest.addParam("isOffset", "false");
		}
		rest.addParam("offset", offset+"");
		rest.addParam("pageNum", pageNum+"");
		return rest;
	}

	public static RestRequest removeChannel(String myAuraId, String channelId) {
		// This path sits under auraChannel, not auraGroup like the other requests here.
		RestRequest rest = new RestRequest(UrlBuilder.of("/AuraMesh/auraChannel/removeMyChannel"), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("channelId", channelId);
		return rest;
	}


	public static RestRequest getGroup(String myAuraId, String groupId, Location loc) {
		RestRequest rest = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/getGroup"), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("groupId", groupId);
		if(loc != null) {
			rest.addParam("ll", Double.toString(loc.getLatitude()) + "," + Double.toString(loc.getLongitude()));
			rest.addParam("isOffset", "false");
		}
		return rest;
	}

	public static RestRequest applyJoinGroup(String myAuraId, String groupId, String applyContent) {
		RestRequest rest = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/applyJoinGroup"), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("groupId", groupId);
		rest.addParam("applyContent", applyContent);
		return rest;
	}

}
