// Stand-in of the app's backend: auraMessenger, posting, comments, reposts, check-ins, chat and invites.
package server;

import org.json.JSONObject;

/** The auraMessenger paths. */
final class MessengerHandler {

	static void register(AuraServer s) {
		Store st = s.store;
		s.route("/AuraMesh/auraMessenger/createForSNS", q -> {
			Store.User me = q.me();
			return st.post(post(st, q, me, "status", null), me);
		});
		s.route("/AuraMesh/auraMessenger/checkinForSNS", q -> {
			Store.User me = q.me();
			return st.post(post(st, q, me, "checkin", PoiHandler.place(st, q.need("poiId"))), me);
		});
		s.route("/AuraMesh/auraMessenger/rePostForSNS", q -> {
			Store.User me = q.me();
			Store.Post from = FinderHandler.post(st, q.need("foreignId"));
			Store.Post p = post(st, q, me, "repost", null);
			p.repostOf = from.id;
			return st.post(p, me);
		});
		// A broadcast is a post for the followers' timelines.
		s.route("/AuraMesh/auraMessenger/broadcast", q -> {
			Store.User me = q.me();
			q.need("content");
			return st.post(post(st, q, me, "broadcast", null), me);
		});
		s.route("/AuraMesh/auraMessenger/commentForSNS", q -> {
			Store.User me = q.me();
			comment(st, me, FinderHandler.post(st, q.need("activityId")).comments, q);
			return null;
		});
		// Chat to a peer on a network: kept in the peer's inbox for the push channel to deliver, from
		// my id on that network.
		AuraServer.Route chat = q -> {
			Store.User me = q.me(), to = ProfileHandler.find(st, q);
			if (to.blacklist.contains(me.id)) {
				throw new AuraServer.ApiError(3, "blacklisted", new JSONObject().put("source", q.str("source", Store.SOURCE)));
			}
			JSONObject m = new JSONObject().put("from", Store.idOn(me, q.str("source", Store.SOURCE))).put("to", to.id).put("msg", q.need("content"))
					.put("time", System.currentTimeMillis()).put("img", q.str("picUrl", ""))
					.put("source", q.str("source", Store.SOURCE)).put("chatPid", q.str("chatPid", ""));
			to.inbox.add(m);
			return m;
		};
		s.route("/AuraMesh/auraMessenger/chatForSNS2", chat);
		s.route("/AuraMesh/auraMessenger/chatForSNS", chat);
		// Whether the peer is around: active in the last five minutes.
		s.route("/AuraMesh/auraMessenger/chatForSNSStatus", q -> {
			q.me();
			Store.User u = ProfileHandler.find(st, q);
			return new JSONObject().put("online", System.currentTimeMillis() - u.lastActive < 300000)
					.put("lastActiveTime", u.lastActive);
		});
		s.route("/AuraMesh/auraMessenger/inviteByMail", q -> {
			String[] mails = q.need("mails").split("[,;\\s]+");
			st.reports.add(new JSONObject().put("kind", "inviteByMail").put("from", q.me().id)
					.put("mails", q.str("mails")).put("content", q.str("content")));
			return new JSONObject().put("count", mails.length);
		});
		s.route("/AuraMesh/auraMessenger/inviteForSNS", q -> {
			st.reports.add(new JSONObject().put("kind", "inviteForSNS").put("from", q.me().id)
					.put("source", q.need("source")).put("foreignUserIds", q.str("foreignUserIds"))
					.put("foreignUserNames", q.str("foreignUserNames")).put("content", q.str("content")));
			return null;
		});
	}

	/** A new post of mine from content, targetSources, [ll], [pic]; at a place when one is given. */
	static Store.Post post(Store st, AuraServer.Req q, Store.User me, String type, Store.Place at) {
		Store.Post p = new Store.Post();
		p.id = st.nextId();
		p.who = me.id;
		p.type = type;
		p.what = q.str("content", "");
		p.targets = q.str("targetSources", "");
		p.img = q.saveFile();
		double[] ll = q.ll();
		if (ll != null) {
			me.lat = ll[0];
			me.lng = ll[1];
		}
		if (at != null) {
			p.placeId = at.id;
			p.location = at.name;
			at.posts.add(p.id);
		}
		st.posts.put(p.id, p);
		me.lastActivity = p.what;
		me.lastActivityId = p.id;
		return p;
	}

	/** Adds my comment (content, [pic], [gif]) to a thread. */
	static Store.Comment comment(Store st, Store.User me, java.util.List<Store.Comment> to, AuraServer.Req q)
			throws AuraServer.ApiError {
		Store.Comment c = new Store.Comment();
		c.id = st.nextId();
		c.who = me.id;
		c.img = q.saveFile();
		c.gif = q.str("gif");
		c.what = c.img == null && c.gif == null ? q.need("content") : q.str("content", "");
		to.add(c);
		return c;
	}
}
