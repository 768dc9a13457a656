// Stand-in of the map services the app asks beside its backend: the coordinate offset (/goff.php) and a
// geocoder in the form the app reads (/maps/api/geocode/json, reached when the server's googleIp names
// this server), answering from the places the server knows.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

final class GeoHandler {

	/** The reply to a geo path, outside the envelope, or null when the path is not one. */
	static JSONObject answer(Store st, String path, AuraServer.Req q) throws Exception {
		if (path.equals("/goff.php")) {
			// No offset is known here: the position comes back as sent, with the nearest known place's address.
			double[] at = { Double.parseDouble(q.str("lat")), Double.parseDouble(q.str("lng")) };
			synchronized (st) {
				return new JSONObject().put("lat", at[0]).put("lng", at[1])
						.putOpt("address", st.places.isEmpty() ? null : PoiHandler.nearest(st, at).get(0).address);
			}
		}
		if (!path.equals("/maps/api/geocode/json")) {
			return null;
		}
		Store.Place found = null;
		synchronized (st) {
			if (q.str("address") != null) {
				String a = q.str("address").trim().toLowerCase();
				for (Store.Place p : st.places.values()) {
					if (found == null && !Double.isNaN(p.lat) && !a.isEmpty()
							&& (p.name.toLowerCase().contains(a) || p.address.toLowerCase().contains(a))) {
						found = p;
					}
				}
			} else if (q.str("latlng") != null) {
				String[] ll = q.str("latlng").split(",");
				double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
				for (Store.Place p : st.places.values()) {
					if (!Double.isNaN(p.lat) && (found == null || Store.distance(lat, lng, p.lat, p.lng)
							< Store.distance(lat, lng, found.lat, found.lng))) {
						found = p;
					}
				}
			}
		}
		if (found == null) {
			return new JSONObject().put("status", "ZERO_RESULTS").put("results", new JSONArray());
		}
		JSONObject result = new JSONObject().put("formatted_address", found.address)
				.put("geometry", new JSONObject().put("location", new JSONObject().put("lat", found.lat).put("lng", found.lng)))
				.put("address_components", new JSONArray().put(new JSONObject().put("long_name", found.address)
						.put("short_name", found.address).put("types", new JSONArray().put("route"))));
		return new JSONObject().put("status", "OK").put("results", new JSONArray().put(result));
	}
}
