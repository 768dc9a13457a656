// Stand-in of the app's backend: places (auraPOI and the auraFinder place paths) and their posts.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** auraPOI/*, auraGroup/getPOIs and auraFinder's place paths. */
final class PoiHandler {

	static void register(AuraServer s) {
		Store st = s.store;
		AuraServer.Route near = q -> {
			Store.User me = q.me();
			double[] ll = q.ll(), from = ll != null ? ll : Double.isNaN(me.lat) ? null : new double[] { me.lat, me.lng };
			return q.page(nearest(st, from), st.place(me, from));
		};
		s.route("/AuraMesh/auraPOI/findPOIs", near);
		s.route("/AuraMesh/auraGroup/getPOIs", near);
		// Within radius metres of ll (0: any distance), from one of the networks named in "sources" (none: all).
		s.route("/AuraMesh/auraFinder/findPlaces", q -> {
			double[] ll = q.ll();
			int radius = Integer.parseInt(q.str("radius", "0"));
			List<String> sources = new ArrayList<String>(java.util.Arrays.asList(q.str("sources", "").split(",")));
			for (int i = 0; i < st.networks.length(); i++) {
				if (sources.contains(st.networks.getJSONObject(i).optString("name"))) {
					sources.add(st.networks.getJSONObject(i).optString("source"));
				}
			}
			List<Store.Place> out = nearest(st, ll);
			out.removeIf(p -> radius > 0 && (ll == null || Double.isNaN(p.lat) || Store.distance(ll[0], ll[1], p.lat, p.lng) > radius)
					|| !q.str("sources", "").isEmpty() && !sources.contains(p.source));
			return q.page(out, st.place(q.me(), ll));
		});
		s.route("/AuraMesh/auraFinder/getPOIDetail", q -> st.place(place(st, q.need("poiId")), q.me(), q.ll()));
		AuraServer.Route posts = q -> {
			Store.User me = q.me();
			List<Store.Post> out = new ArrayList<Store.Post>();
			for (String id : place(st, q.need("poiId")).posts) {
				out.add(0, st.posts.get(id));
			}
			return q.page(out, st.post(me));
		};
		s.route("/AuraMesh/auraPOI/findPOIActivies", posts);
		s.route("/AuraMesh/auraFinder/findPlaceActivities", posts);
		s.route("/AuraMesh/auraPOI/createPOIActivity", q -> {
			Store.User me = q.me();
			return st.post(MessengerHandler.post(st, q, me, "checkin", place(st, q.need("poiId"))), me);
		});
		s.route("/AuraMesh/auraPOI/findPOIActivityComments", q -> q.history(
				FinderHandler.post(st, q.need("foreignId")).comments, st.comment(q.me())));
		s.route("/AuraMesh/auraPOI/commentPOIActivity", q -> {
			Store.User me = q.me();
			MessengerHandler.comment(st, me, FinderHandler.post(st, q.need("foreignId")).comments, q);
			return null;
		});
		s.route("/AuraMesh/auraFinder/findPOIFavorites", q -> {
			Store.User me = q.me();
			String id = place(st, q.need("poiId")).id;
			List<Store.User> out = new ArrayList<Store.User>();
			for (Store.User u : st.users.values()) {
				if (u.places.contains(id)) {
					out.add(u);
				}
			}
			return q.page(out, st.people(me, null));
		});
	}

	static Store.Place place(Store st, String id) throws AuraServer.ApiError {
		return Store.found(st.places, id, "place");
	}

	/** Known places, nearest first from the point (places with no position last). */
	static List<Store.Place> nearest(Store st, double[] from) {
		List<Store.Place> out = new ArrayList<Store.Place>(st.places.values());
		if (from != null) {
			out.sort(Comparator.comparingDouble(p -> Double.isNaN(p.lat) ? Double.MAX_VALUE
					: Store.distance(from[0], from[1], p.lat, p.lng)));
		} else {
			Collections.reverse(out);
		}
		return out;
	}
}
