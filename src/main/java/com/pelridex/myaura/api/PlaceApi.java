/*
 * Static request builders for place endpoints, following the same pattern as PeopleApi. Each
 * builds the URL from a fixed path, adds the caller's myAuraId and the endpoint parameters as
 * strings, and returns the JsonResponse from the inherited request helper. Paging uses an offset
 * plus a page size; the page size comes from the inherited pageSize everywhere except
 * findPoiFavorites.
 */
package com.pelridex.myaura.api;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;

public final class PlaceApi extends BaseApi {

	private static String findPlacesPath = "/AuraMesh/auraFinder/findPlaces";
	private static String findPlaceActivitiesPath = "/AuraMesh/auraFinder/findPlaceActivities";
	private static String addFavoritePlacePath = "/AuraMesh/auraUA/addFavoritePlace";
	private static String removeFavoritePlacePath = "/AuraMesh/auraUA/removeFavoritePlace";
	private static String getFavoritePlacesPath = "/AuraMesh/auraUA/getFavoritePlaces";
	private static String getPoiDetailPath = "/AuraMesh/auraFinder/getPOIDetail";
	private static String findPoiFavoritesPath = "/AuraMesh/auraFinder/findPOIFavorites";

	/**
	 * Offset and page size arrive as text and are sent unchanged, so here the caller chooses the
	 * page length.
	 */
	public static JsonResponse findPoiFavorites(String myAuraId, String poiId,
			String offset, String pageNum) {
		RestRequest request = new RestRequest(buildUrl(findPoiFavoritesPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("poiId", poiId);
		request.addParam("offset", offset);
		request.addParam("pageNum", pageNum);
		return request(request, findPoiFavoritesPath);
	}

	/**
	 * One page of the places foreignId has marked as favourite, seen by myAuraId.
	 */
	public static JsonResponse getFavoritePlaces(String myAuraId, String foreignId, int offset) {
		RestRequest request = new RestRequest(buildUrl(getFavoritePlacesPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("foreignId", foreignId);
		// offset + "" renders the int as decimal text, e.g. 30 becomes "30"; radius below is
		// converted the same way.
		request.addParam("offset", offset + "");
		request.addParam("pageNum", pageSize + "");
		return request(request, getFavoritePlacesPath);
	}

	/**
	 * Places around ll ("lat,lng") within radius metres (0 lets the server choose), from the given
	 * networks ("a,b"; empty means all).
	 */
	public static JsonResponse findPlaces(String myAuraId, String ll, int radius,
			String sources, int offset) {
		RestRequest request = new RestRequest(buildUrl(findPlacesPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("ll", ll);
		request.addParam("radius", radius + "");
		request.addParam("sources", sources);
		request.addParam("offset", offset + "");
		request.addParam("pageNum", pageSize + "");
		return request(request, findPlacesPath);
	}
}
