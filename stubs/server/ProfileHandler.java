// Stand-in of the app's backend: auraUA profiles, preferences, relations, invitations and reports.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The auraUA paths other than sign-in. */
final class ProfileHandler {

	private static final String[] INTS = { "gender", "blood", "education", "starSign", "marriage" };
	private static final String[] TEXTS = { "screenName", "email", "location", "tel", "sigunature", "hometown",
			"occupation", "school", "voiceURL" };

	static void register(AuraServer s) {
		Store st = s.store;
		s.route("/AuraMesh/auraUA/getPeopleDetail", q -> {
			Store.User me = q.me(), u = find(st, q);
			JSONObject j = st.people(u, me, null);
			if (q.flag("withGroups")) {
				JSONArray groups = new JSONArray();
				for (Store.Group g : st.groups.values()) {
					if (g.members.contains(u.id)) {
						groups.put(st.group(g, me, null));
					}
				}
				j.put("groups", groups);
			}
			return j;
		});
		s.route("/AuraMesh/auraUA/getPeopleBrief", q -> st.people(find(st, q), q.me(), null));
		s.route("/AuraMesh/auraUA/setMyProfile", q -> setProfile(q, q.me(), TEXTS));
		s.route("/AuraMesh/auraUA/setMyCoreProfile", q -> {
			Store.User me = q.me();
			String code = q.str("code");
			if (code != null && !code.trim().isEmpty()) {
				String inviter = st.codes.get(code.trim());
				if (inviter == null || inviter.equals(me.id)) {
					throw new AuraServer.ApiError(5, "invalid invitation code");
				}
				if (!me.completed) {
					st.notify(inviter, "SysNotification", "friendIn", new JSONArray().put(new JSONObject()
							.put("people", st.people(st.users.get(inviter), st.users.get(inviter), null))
							.put("user", st.people(me, st.users.get(inviter), null))));
				}
			}
			setProfile(q, me, new String[] { "screenName", "voiceURL" });
			me.completed = true;
			return null;
		});
		s.route("/AuraMesh/auraUA/uploadAvatar", q -> {
			String url = q.saveFile();
			if (url == null) {
				throw new AuraServer.ApiError(1, "missing file: pic");
			}
			return new JSONObject().put("avatar", url);
		});
		s.route("/AuraMesh/auraUA/setMyPreference", q -> {
			Store.User me = q.me();
			for (String k : q.params.keySet()) {
				if (!k.equals("myAuraId")) {
					me.pref.put(k, typed(q.str(k)));
				}
			}
			return null;
		});
		s.route("/AuraMesh/auraUA/getMyPreference", q -> new JSONObject().put("preference", q.me().pref)
				.put("version", SystemHandler.version(st, q))
				// Unless the input names another, the geocoder is this server's own (GeoHandler).
				.put("googleIp", st.googleIp.isEmpty() ? q.host : st.googleIp));
		s.route("/AuraMesh/auraUA/getInvitationCode", q -> {
			Store.User me = q.me();
			String code = null;
			for (java.util.Map.Entry<String, String> e : st.codes.entrySet()) {
				code = e.getValue().equals(me.id) ? e.getKey() : code;
			}
			if (code == null) {
				code = "IC" + Long.toString(Long.parseLong(st.nextId()), 36).toUpperCase();
				st.codes.put(code, me.id);
			}
			return new JSONObject().put("code", code);
		});
		s.route("/AuraMesh/auraUA/report", q -> {
			st.reports.add(new JSONObject().put("kind", "report").put("from", q.me().id).put("refId", q.need("refId"))
					.put("type", q.str("type")).put("argument", q.str("argument")).put("content", q.str("content")));
			return null;
		});
		s.route("/AuraMesh/auraUA/addIntoBlackList", q -> {
			Store.User me = q.me(), u = find(st, q);
			me.blacklist.add(u.id);
			me.favs.remove(u.id);
			return null;
		});
		s.route("/AuraMesh/auraUA/removeFromBlackList", q -> {
			q.me().blacklist.remove(find(st, q).id);
			return null;
		});
		s.route("/AuraMesh/auraUA/addFavoritePeople", q -> {
			Store.User me = q.me(), u = find(st, q);
			if (u.blacklist.contains(me.id)) {
				throw new AuraServer.ApiError(3, "blacklisted", new JSONObject().put("source", q.str("source", Store.SOURCE)));
			}
			if (u != me && me.favs.add(u.id)) {
				JSONArray who = new JSONArray().put(st.people(me, u, null));
				st.notify(u.id, "PeopleNotification", u.favs.contains(me.id) ? "beFriends" : "beFollowed", who);
			}
			return null;
		});
		s.route("/AuraMesh/auraUA/removeFavoritePeople", q -> {
			q.me().favs.remove(find(st, q).id);
			return null;
		});
		s.route("/AuraMesh/auraUA/getFavoritePeoples", q -> {
			Store.User me = q.me();
			return q.page(onNetwork(st.usersOf(target(st, q, me).favs), q.str("targetSource")), st.people(me, null));
		});
		s.route("/AuraMesh/auraUA/getFollowers", q -> {
			Store.User me = q.me();
			return q.page(st.usersOf(st.followers(target(st, q, me).id)), st.people(me, null));
		});
		s.route("/AuraMesh/auraUA/getFriends", q -> {
			Store.User me = q.me();
			return q.page(st.friends(target(st, q, me)), st.people(me, null));
		});
		// Known users who linked the network, other than the caller.
		s.route("/AuraMesh/auraUA/getSNSFriends", q -> {
			Store.User me = q.me();
			List<Store.User> out = onNetwork(new ArrayList<Store.User>(st.users.values()), q.need("source"));
			out.remove(me);
			return q.page(out, st.people(me, null));
		});
		s.route("/AuraMesh/auraUA/getSNSFavoritePeoples", q -> {
			Store.User me = q.me();
			return q.page(onNetwork(st.usersOf(target(st, q, me).favs), q.need("source")), st.people(me, null));
		});
		s.route("/AuraMesh/auraUA/searchUA", q -> {
			Store.User me = q.me();
			String key = q.need("key").toLowerCase();
			List<Store.User> out = new ArrayList<Store.User>();
			for (Store.User u : st.users.values()) {
				if (u != me && u.completed && (u.id.equals(key)
						|| u.profile.optString("screenName").toLowerCase().contains(key)
						|| u.profile.optString("tags").toLowerCase().contains(key))) {
					out.add(u);
				}
			}
			return q.page(out, st.people(me, null));
		});
		// Shared tags between the two users rate the relation: rating {value 0..1, stars 0..5}.
		s.route("/AuraMesh/auraUA/getAuraGuanxi2", q -> {
			Store.User me = q.me(), u = find(st, q);
			return st.guanxi(me, u).put("rating", rating(me, u));
		});
		// Matches come by push (PeopleNotification/yuanfen): completed users of the asked gender, nearest first.
		s.route("/AuraMesh/auraUA/findYuanfen", q -> {
			Store.User me = q.me();
			double[] ll = q.ll();
			if (ll != null) {
				me.lat = ll[0];
				me.lng = ll[1];
			}
			List<Store.User> found = FinderHandler.nearby(st, me, q.str("gender"), ll);
			JSONArray out = new JSONArray();
			for (Store.User u : found) {
				JSONObject p = st.people(u, me, ll), r = rating(me, u);
				p.getJSONObject("guanxi").put("auraGuanxi", new JSONObject().put("rating", r.getInt("stars"))
						.put("ratingCount", r.getJSONArray("tags").length()))
						.put("option", new JSONObject().put("index", relation(me, u)));
				out.put(p);
			}
			if (out.length() > 0) {
				st.notify(me.id, "PeopleNotification", "yuanfen", out);
			}
			return new JSONObject().put("size", out.length());
		});
		s.route("/AuraMesh/auraUA/addFavoritePlace", q -> {
			q.me().places.add(PoiHandler.place(st, q.need("foreignId")).id);
			return null;
		});
		s.route("/AuraMesh/auraUA/removeFavoritePlace", q -> {
			q.me().places.remove(q.need("foreignId"));
			return null;
		});
		s.route("/AuraMesh/auraUA/getFavoritePlaces", q -> {
			Store.User me = q.me();
			List<Store.Place> out = new ArrayList<Store.Place>();
			for (String id : target(st, q, me).places) {
				out.add(st.places.get(id));
			}
			return q.page(out, st.place(me, q.ll()));
		});
	}

	/** The user named by source + foreignId (a network account or, for our own source, the aura id). */
	static Store.User find(Store st, AuraServer.Req q) throws AuraServer.ApiError {
		String id = q.need("foreignId"), source = q.str("source", Store.SOURCE);
		Store.User u = st.users.get(id);
		for (Store.User o : st.users.values()) {
			String[] a = o.auths.get(source);
			if (u == null && a != null && a[0].equals(id)) {
				u = o;
			}
		}
		if (u == null) {
			throw new AuraServer.ApiError(4, "no such user: " + id);
		}
		return u;
	}

	/** The user named by foreignId, or the caller when none is given. */
	private static Store.User target(Store st, AuraServer.Req q, Store.User me) throws AuraServer.ApiError {
		return q.str("foreignId", "").isEmpty() ? me : find(st, q);
	}

	private static List<Store.User> onNetwork(List<Store.User> in, String source) {
		if (source == null || source.isEmpty() || source.equals(Store.SOURCE) || source.equals("all")) {
			return in;
		}
		List<Store.User> out = new ArrayList<Store.User>();
		for (Store.User u : in) {
			for (String s : source.split(",")) {
				if (u.auths.containsKey(s.trim()) && !out.contains(u)) {
					out.add(u);
				}
			}
		}
		return out;
	}

	/** Shared tags between the two users rate the relation: value 0..1, stars 0..5. */
	private static JSONObject rating(Store.User me, Store.User u) throws org.json.JSONException {
		List<String> a = tags(me), b = tags(u), shared = new ArrayList<String>(a);
		shared.retainAll(b);
		int union = a.size() + b.size() - shared.size();
		double value = union == 0 ? 0 : (double) shared.size() / union;
		return new JSONObject().put("value", value).put("stars", (int) Math.round(value * 5)).put("tags", new JSONArray(shared));
	}

	/**
	 * The relation's index (ProfileViewBuilder.getIndexLabel): 5 mutual friend when each follows the
	 * other, 3 friend when one does, 0 father or 1 mother when u was born 20 or more years before me,
	 * 2 spouse when our genders differ, else 4 acquaintance.
	 */
	static int relation(Store.User me, Store.User u) {
		boolean follows = me.favs.contains(u.id), followed = u.favs.contains(me.id);
		if (follows || followed) {
			return follows && followed ? 5 : 3;
		}
		int mine = me.profile.optInt("gender"), theirs = u.profile.optInt("gender");
		long born = me.profile.optLong("birthday", 0), uBorn = u.profile.optLong("birthday", 0);
		if (theirs != 0 && born != 0 && uBorn != 0 && born - uBorn >= 20 * 365L * 86400000L) {
			return theirs == 2 ? 1 : 0;
		}
		return mine != 0 && theirs != 0 && mine != theirs ? 2 : 4;
	}

	static List<String> tags(Store.User u) {
		JSONArray t = u.profile.optJSONArray("tags");
		List<String> out = new ArrayList<String>();
		for (int i = 0; t != null && i < t.length(); i++) {
			out.add(t.optString(i));
		}
		return out;
	}

	private static Object setProfile(AuraServer.Req q, Store.User me, String[] texts) throws Exception {
		JSONObject p = me.profile;
		for (String k : texts) {
			if (q.str(k) != null) {
				p.put(k, q.str(k));
			}
		}
		for (String k : INTS) {
			if (q.num(k, Integer.MIN_VALUE) != Integer.MIN_VALUE) {
				p.put(k, q.num(k, 0));
			}
		}
		if (q.str("tags") != null) {
			List<String> tags = new ArrayList<String>();
			Collections.addAll(tags, q.str("tags").isEmpty() ? new String[0] : q.str("tags").split(","));
			p.put("tags", new JSONArray(tags));
		}
		if (q.str("avatar") != null) {
			p.put("avatar", Store.image(q.str("avatar")));
		}
		if (q.str("birthday") != null) {
			p.put("birthday", Long.parseLong(q.str("birthday").trim()));
		}
		return null;
	}

	/** A sent text as JSON: true/false and whole numbers keep their type. */
	private static Object typed(String v) {
		if ("true".equals(v) || "false".equals(v)) {
			return Boolean.valueOf(v);
		}
		try {
			return Integer.valueOf(v);
		} catch (NumberFormatException e) {
			return v;
		}
	}
}
