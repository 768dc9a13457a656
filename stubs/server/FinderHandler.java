// Stand-in of the app's backend: auraFinder, finding people, timelines, posts and their comments.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** auraFinder people and activity paths (the place ones are in PoiHandler). */
final class FinderHandler {

	static void register(AuraServer s) {
		Store st = s.store;
		// Known (completed) users other than the caller, nearest first when a position is known; with
		// networks in "source" (a comma list; none sent means all), only those linked to one of them.
		s.route("/AuraMesh/auraFinder/findPeoples", q -> {
			Store.User me = q.me();
			double[] ll = q.ll();
			if (ll != null) {
				me.lat = ll[0];
				me.lng = ll[1];
			}
			List<Store.User> out = nearby(st, me, q.str("gender"), ll);
			String source = q.str("source", "");
			List<String> sources = java.util.Arrays.asList(source.split(","));
			if (!source.isEmpty()) {
				out.removeIf(u -> java.util.Collections.disjoint(sources, u.auths.keySet()));
			}
			return q.page(out, st.people(me, ll));
		});
		// The caller's posts and those of the people the caller follows sent to one of the networks
		// in "source" (a comma list; none sent means all), newest first.
		s.route("/AuraMesh/auraFinder/getTimeline", q -> {
			Store.User me = q.me();
			List<String> sources = java.util.Arrays.asList(q.str("source", "").split(","));
			List<Store.Post> out = new ArrayList<Store.Post>();
			for (Store.Post p : st.posts.values()) {
				boolean sent = q.str("source") == null || p.targets != null
						&& !java.util.Collections.disjoint(sources, java.util.Arrays.asList(p.targets.split(",")));
				if ((p.who.equals(me.id) || me.favs.contains(p.who)) && sent) {
					out.add(0, p);
				}
			}
			return q.page(out, st.post(me));
		});
		// A person's posts, newest first; with a network as "source", only those sent to it.
		s.route("/AuraMesh/auraFinder/findPeopleActivities", q -> {
			Store.User me = q.me(), u = ProfileHandler.find(st, q);
			String source = q.str("source", Store.SOURCE);
			List<Store.Post> out = new ArrayList<Store.Post>();
			for (Store.Post p : st.posts.values()) {
				if (p.who.equals(u.id) && (Store.SOURCE.equals(source)
						|| p.targets != null && java.util.Arrays.asList(p.targets.split(",")).contains(source))) {
					out.add(0, p);
				}
			}
			return q.page(out, st.post(me));
		});
		s.route("/AuraMesh/auraFinder/findActivityDetail", q -> st.post(post(st, q.need("foreignId")), q.me()));
		s.route("/AuraMesh/auraFinder/findComments", q -> {
			Store.User me = q.me();
			List<Store.Comment> out = new ArrayList<Store.Comment>(post(st, q.need("foreignId")).comments);
			java.util.Collections.reverse(out);
			return q.page(out, st.comment(me));
		});
	}

	static Store.Post post(Store st, String id) throws AuraServer.ApiError {
		return Store.found(st.posts, id, "activity");
	}

	/**
	 * Completed users other than me and outside either one's blacklist; gender "m" (1) or "f" (2)
	 * filters. Nearest first from ll (or my last position), users with no position last; else the
	 * most recently active first.
	 */
	static List<Store.User> nearby(Store st, Store.User me, String gender, double[] ll) {
		double[] from = ll != null ? ll : Double.isNaN(me.lat) ? null : new double[] { me.lat, me.lng };
		int want = "m".equals(gender) ? 1 : "f".equals(gender) ? 2 : 0;
		List<Store.User> out = new ArrayList<Store.User>();
		for (Store.User u : st.users.values()) {
			if (u != me && u.completed && !me.blacklist.contains(u.id) && !u.blacklist.contains(me.id)
					&& (want == 0 || u.profile.optInt("gender") == want)) {
				out.add(u);
			}
		}
		if (from != null) {
			out.sort(Comparator.comparingDouble(u -> Double.isNaN(u.lat) ? Double.MAX_VALUE
					: Store.distance(from[0], from[1], u.lat, u.lng)));
		} else {
			out.sort(Comparator.comparingLong(u -> -u.lastActive));
		}
		return out;
	}
}
