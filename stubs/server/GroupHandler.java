// Stand-in of the app's backend: auraGroup, groups, members, applications, settings, chat and topics.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The auraGroup paths (getPOIs is in PoiHandler). */
final class GroupHandler {

	static void register(AuraServer s) {
		Store st = s.store;
		s.route("/AuraMesh/auraGroup/getGroup", q -> st.group(group(st, q), q.me(), from(q)));
		s.route("/AuraMesh/auraGroup/createGroup", q -> {
			Store.User me = q.me();
			Store.Group g = st.newGroup(me.id);
			edit(st, q, g);
			return st.group(g, me, from(q));
		});
		s.route("/AuraMesh/auraGroup/updateGroup", q -> {
			Store.User me = q.me();
			Store.Group g = owned(st, q, me);
			edit(st, q, g);
			return st.group(g, me, from(q));
		});
		// Shared as a post of the caller's, for the followers' timelines.
		s.route("/AuraMesh/auraGroup/shareGroup", q -> {
			Store.User me = q.me();
			Store.Group g = group(st, q);
			q.params.put("content", g.description == null || g.description.isEmpty() ? g.name : g.name + ": " + g.description);
			q.params.put("targetSources", q.flag("syncSNS") ? String.join(",", me.auths.keySet()) : "");
			return st.post(MessengerHandler.post(st, q, me, "share", null), me);
		});
		s.route("/AuraMesh/auraGroup/setGroupPushOption", q -> {
			Store.User me = q.me();
			Store.Group g = group(st, q);
			if (q.flag("isPush")) {
				g.pushers.add(me.id);
			} else {
				g.pushers.remove(me.id);
			}
			return null;
		});
		// Joins at once unless the group asks for approval; the owner hears of it either way.
		s.route("/AuraMesh/auraGroup/applyJoinGroup", q -> {
			Store.User me = q.me();
			Store.Group g = group(st, q);
			if (!g.members.contains(me.id)) {
				if (g.apply) {
					g.applications.put(me.id, q.str("applyContent", ""));
				} else {
					g.members.add(me.id);
				}
				st.notify(g.owner, "SysNotification", "joinGroup", new JSONArray().put(new JSONObject()
						.put("user", st.people(me, st.users.get(g.owner), null)).put("group", st.group(g, st.users.get(g.owner), null))));
			}
			return new JSONObject().put("isJoin", g.members.contains(me.id));
		});
		s.route("/AuraMesh/auraGroup/approveJoinGroup", q -> {
			Store.User me = q.me();
			Store.Group g = owned(st, q, me);
			Store.User u = ProfileHandler.find(st, q);
			if (g.applications.remove(u.id) == null) {
				throw new AuraServer.ApiError(4, "no application from " + u.id);
			}
			g.members.add(u.id);
			st.notify(u.id, "SysNotification", "joinGroup", new JSONArray().put(new JSONObject()
					.put("user", st.people(u, u, null)).put("group", st.group(g, u, null))));
			return null;
		});
		s.route("/AuraMesh/auraGroup/refuseJoinGroup", q -> {
			Store.User me = q.me();
			Store.Group g = owned(st, q, me);
			if (g.applications.remove(ProfileHandler.find(st, q).id) == null) {
				throw new AuraServer.ApiError(4, "no application from " + q.str("foreignId"));
			}
			return null;
		});
		s.route("/AuraMesh/auraGroup/getGroupApplyList", q -> {
			Store.User me = q.me();
			Store.Group g = owned(st, q, me);
			return q.page(new ArrayList<String>(g.applications.keySet()),
					id -> st.people(st.users.get(id), me, null).put("applyContent", g.applications.get(id)));
		});
		s.route("/AuraMesh/auraGroup/kickOutGroup", q -> {
			Store.User me = q.me();
			Store.Group g = owned(st, q, me);
			String id = q.need("memberId");
			if (id.equals(g.owner) || !g.members.remove(id)) {
				throw new AuraServer.ApiError(4, "not a member: " + id);
			}
			g.pushers.remove(id);
			return null;
		});
		s.route("/AuraMesh/auraGroup/getGroupMembers", q -> {
			Store.User me = q.me();
			return q.page(st.usersOf(group(st, q).members), st.people(me, null));
		});
		s.route("/AuraMesh/auraGroup/getGroupMessage", q -> q.history(group(st, q).messages, st.comment(q.me())));
		// Members only; the other members who keep pushes on or view the group hear of it.
		s.route("/AuraMesh/auraGroup/postGroupMessage", q -> {
			Store.User me = q.me();
			Store.Group g = member(st, q, me);
			Store.Comment c = MessengerHandler.comment(st, me, g.messages, q);
			for (String id : g.members) {
				Store.User u = st.users.get(id);
				if (u != null && u != me && (g.pushers.contains(id) || g.id.equals(u.viewing))) {
					st.notify(id, "GroupNotification", "comment", new JSONArray().put(new JSONObject()
							.put("group", new JSONObject().put("id", g.id)).put("comment", st.comment(u).json(c))));
				}
			}
			return st.comment(me).json(c);
		});
		s.route("/AuraMesh/auraGroup/getGroupTopics", q -> {
			Store.User me = q.me();
			List<Store.Topic> out = new ArrayList<Store.Topic>();
			for (String id : group(st, q).topics) {
				out.add(0, st.topics.get(id));
			}
			return q.page(out, st.topic(me));
		});
		s.route("/AuraMesh/auraGroup/createGroupToic", q -> {
			Store.User me = q.me();
			return st.topic(ChannelHandler.newTopic(st, q, me, null, member(st, q, me)), me);
		});
		// My groups, and the "count" most joined others.
		s.route("/AuraMesh/auraGroup/searchHotGroups", q -> {
			Store.User me = q.me();
			JSONArray mine = new JSONArray(), hot = new JSONArray();
			List<Store.Group> others = new ArrayList<Store.Group>();
			for (Store.Group g : st.groups.values()) {
				if (g.members.contains(me.id)) {
					mine.put(st.group(g, me, from(q)));
				} else if (g.open) {
					others.add(g);
				}
			}
			others.sort(Comparator.comparingInt(g -> -g.members.size()));
			for (Store.Group g : others.subList(0, Math.min(others.size(), q.num("count", 15)))) {
				hot.put(st.group(g, me, from(q)));
			}
			return new JSONObject().put("myGroups", mine).put("hotGroups", hot);
		});
		s.route("/AuraMesh/auraGroup/searchNearbyGroups", q -> {
			Store.User me = q.me();
			double[] p = from(q) != null ? from(q) : Double.isNaN(me.lat) ? null : new double[] { me.lat, me.lng };
			List<Store.Group> out = visible(st, me, null, null);
			if (p != null) {
				out.sort(Comparator.comparingDouble(g -> Double.isNaN(g.lat) ? Double.MAX_VALUE
						: Store.distance(p[0], p[1], g.lat, g.lng)));
			}
			return q.page(out, st.group(me, p));
		});
		s.route("/AuraMesh/auraGroup/searchGroups", q -> {
			Store.User me = q.me();
			return q.page(visible(st, me, q.need("name").toLowerCase(), null), st.group(me, from(q)));
		});
		s.route("/AuraMesh/auraGroup/getGroupsByChannelId", q -> {
			Store.User me = q.me();
			return q.page(visible(st, me, null, ChannelHandler.channel(st, q).id), st.group(me, from(q)));
		});
		AuraServer.Route userGroups = q -> {
			Store.User me = q.me(), u = q.str("foreignId", "").isEmpty() ? me : ProfileHandler.find(st, q);
			List<Store.Group> out = new ArrayList<Store.Group>();
			for (Store.Group g : st.groups.values()) {
				if (g.members.contains(u.id)) {
					out.add(g);
				}
			}
			return q.page(out, st.group(me, from(q)));
		};
		s.route("/AuraMesh/auraGroup/getMyGroups", userGroups);
		s.route("/AuraMesh/auraGroup/GetUserGroups", userGroups);
	}

	private static double[] from(AuraServer.Req q) {
		return q.ll();
	}

	/** Public groups (and mine), by name part and channel when given. */
	private static List<Store.Group> visible(Store st, Store.User me, String name, String channelId) {
		List<Store.Group> out = new ArrayList<Store.Group>();
		for (Store.Group g : st.groups.values()) {
			if ((g.open || g.members.contains(me.id)) && (name == null || String.valueOf(g.name).toLowerCase().contains(name))
					&& (channelId == null || channelId.equals(g.channelId))) {
				out.add(g);
			}
		}
		return out;
	}

	static Store.Group group(Store st, AuraServer.Req q) throws AuraServer.ApiError {
		return Store.found(st.groups, q.need("groupId"), "group");
	}

	private static Store.Group owned(Store st, AuraServer.Req q, Store.User me) throws AuraServer.ApiError {
		Store.Group g = group(st, q);
		if (!me.id.equals(g.owner)) {
			throw new AuraServer.ApiError(6, "only the group's owner may do this");
		}
		return g;
	}

	private static Store.Group member(Store st, AuraServer.Req q, Store.User me) throws AuraServer.ApiError {
		Store.Group g = group(st, q);
		if (!g.members.contains(me.id)) {
			throw new AuraServer.ApiError(6, "not a member of the group");
		}
		return g;
	}

	/** Sets what the create/update form sent: channelId, name, description, address, [ll], [poiId], mapImg, isPublic, isApply, [pic]. */
	private static void edit(Store st, AuraServer.Req q, Store.Group g) throws AuraServer.ApiError {
		g.name = q.need("name");
		g.channelId = ChannelHandler.channel(st, q).id;
		g.description = q.str("description", "");
		g.address = q.str("address", "");
		g.mapImg = q.str("mapImg", g.mapImg);
		g.open = !"false".equals(q.str("isPublic"));
		g.apply = q.flag("isApply");
		double[] ll = q.ll();
		if (ll != null) {
			g.lat = ll[0];
			g.lng = ll[1];
		}
		if (q.str("poiId") != null) {
			Store.Place p = PoiHandler.place(st, q.str("poiId"));
			g.placeId = p.id;
			if (ll == null && !Double.isNaN(p.lat)) {
				g.lat = p.lat;
				g.lng = p.lng;
			}
		}
		String img = q.saveFile();
		g.img = img != null ? img : g.img;
	}
}
