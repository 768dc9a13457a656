/*
 * buildUrl joins the configured server address with an endpoint path, and every API call builds
 * its URL that way. request() turns the server's data, msg and status envelope into a
 * JsonResponse. getPagination reads the meta block from that response's data. lookupGeo stands
 * apart, mapping its reply straight to a Geo.
 */
package com.pelridex.myaura.api;

import android.location.Location;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.util.JsonMapper;

import org.json.JSONObject;

/**
 * Sends requests to the server and wraps the reply in a {@link JsonResponse}.
 */
public class BaseApi {

	/**
	 * Public and mutable: every paged call in AuraApi reads it at call time as pageNum.
	 */
	public static int pageSize = 15;
	private static String geoUrl = "/goff.php";

	/**
	 * Returns null on any exception, including a null loc, since reading the latitude throws
	 * inside the try.
	 */
	public static Geo lookupGeo(Location loc, String operation) {
		Geo geo = null;
		try {
			RestRequest rest = new RestRequest(buildUrl(geoUrl), RequestMethod.GET);
			rest.addParam("lat", loc.getLatitude() + "");
			rest.addParam("lng", loc.getLongitude() + "");
			rest.addParam("op", operation);
			JSONObject json = rest.fetchJson();
			geo = JsonMapper.fromJson(Geo.class, json);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return geo;
	}

	/**
	 * Never reports failure by throwing an Exception. A null reply becomes code -500 with a
	 * matching error. A thrown exception is stored as the error without setting code or detail. A
	 * reply lacking status gets code -1.
	 */
	public static JsonResponse request(RestRequest restRequest, String methodPath) {
		JsonResponse result = new JsonResponse();
		try {
			JSONObject json = restRequest.fetchJson();
			if(json != null) {
				result.setData(json.opt("data"));
				result.setMessage(json.optString("msg"));
				result.setCode(json.optInt("status", -1));
				result.setDetail(methodPath);
			} else {
				result.setCode(-500);
				result.setMessage("Error 500: Internal Server Error");
				result.setError(new Exception("Error 500: Internal Server Error"));
				result.setDetail(methodPath);
			}
		} catch(Exception e) {
			result.setError(e);
			e.printStackTrace();
		}
		return result;
	}

	public static Pagination getPagination(JsonResponse response) throws DataConvertException {
		// The cast fails with ClassCastException for non-object data, and null data throws
		// NullPointerException at optJSONObject.
		return JsonMapper.fromJson(Pagination.class, ((JSONObject) response.getData()).optJSONObject("meta"));
	}

	public static String buildUrl(String path) {
		String serverUrl = ServerConfig.getServerUrl();
		// An unset or empty server address falls back to a built-in default host. The path is
		// concatenated directly, so it must start with a slash.
		if(serverUrl == null || "".equals(serverUrl)) {
			serverUrl = "http://api.service.example";
		}
		return serverUrl + path;
	}

}
