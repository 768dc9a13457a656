// Stand-in of the app's backend: system resources, version, advice, devices and network sign-in.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

/** system/*, authorise/list and the auraUA sign-in paths (init3, auth3, auth4, replaceAuth, unbind). */
final class SystemHandler {

	static void register(AuraServer s) {
		Store st = s.store;
		s.route("/AuraMesh/system/resources", q -> new JSONObject().put("allSNS", networks(st, null))
				.put("tagGroups", st.tagGroups));
		s.route("/AuraMesh/authorise/list", q -> networks(st, q.meOrNull()));
		s.route("/AuraMesh/system/updateVersion", q -> version(st, q));
		s.route("/AuraMesh/system/saveAdvice", q -> {
			st.reports.add(new JSONObject().put("kind", "advice").put("from", q.me().id)
					.put("appVersion", q.str("appVersion")).put("osVersion", q.str("osVersion"))
					.put("content", q.need("content")));
			return null;
		});
		// A device gets its own user on first sight; that user is completed by setMyCoreProfile.
		s.route("/AuraMesh/auraUA/init3", q -> {
			String device = q.need("deviceId");
			Store.User u = null;
			for (Store.User o : st.users.values()) {
				if (device.equals(o.deviceId)) {
					u = o;
				}
			}
			if (u == null) {
				u = st.newUser(null);
				u.deviceId = device;
			}
			u.lastActive = System.currentTimeMillis();
			return new JSONObject().put("ua", st.people(u, u, null));
		});
		// Sign-in by a network account: its holder, or a new user holding it.
		s.route("/AuraMesh/auraUA/auth4", q -> {
			String source = q.need("source"), token = q.need("accessToken");
			Store.User u = st.holder(source, token);
			if (u == null) {
				u = st.newUser(null);
				st.link(u, source, token, q.str("accessSecret", ""));
			}
			if (q.flag("clearGeo")) {
				u.lat = u.lng = Double.NaN;
			}
			u.lastActive = System.currentTimeMillis();
			return st.people(u, u, null);
		});
		// Links a network account to the caller; when another user holds it, both are returned.
		s.route("/AuraMesh/auraUA/auth3", q -> {
			Store.User me = q.me();
			String source = q.need("source"), token = q.need("accessToken");
			Store.User older = st.holder(source, token);
			if (older == null || older == me) {
				st.link(me, source, token, q.str("accessSecret", ""));
			}
			if (q.flag("clearGeo")) {
				me.lat = me.lng = Double.NaN;
			}
			boolean exist = older != null && older != me;
			JSONObject data = new JSONObject().put("exist", exist).put("curUser", st.people(me, me, null));
			return exist ? data.put("olderUser", st.people(older, me, null)) : data;
		});
		// Moves the older user's account on this network to the caller.
		s.route("/AuraMesh/auraUA/replaceAuth", q -> {
			Store.User me = q.me(), older = st.users.get(q.need("olderId"));
			String source = q.need("source");
			if (older == null || !older.auths.containsKey(source)) {
				throw new AuraServer.ApiError(4, "no such account on " + source);
			}
			me.auths.put(source, older.auths.remove(source));
			return new JSONObject().put("curUser", st.people(me, me, null));
		});
		s.route("/AuraMesh/auraUA/unbind", q -> {
			if (q.me().auths.remove(q.need("source")) == null) {
				throw new AuraServer.ApiError(4, "not bound: " + q.str("source"));
			}
			return null;
		});
	}

	/** The seeded networks, state 1 where the user has linked that network. */
	static JSONArray networks(Store st, Store.User u) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < st.networks.length(); i++) {
			JSONObject n = new JSONObject(st.networks.getJSONObject(i).toString());
			out.put(n.put("state", u != null && u.auths.containsKey(n.optString("source")) ? 1 : 0));
		}
		return out;
	}

	/** The seeded version; with none seeded, the caller's own version (no update). */
	static JSONObject version(Store st, AuraServer.Req q) throws Exception {
		if (st.version != null) {
			return st.version;
		}
		return new JSONObject().put("version", q.str("version", "")).put("type", "optional");
	}
}
