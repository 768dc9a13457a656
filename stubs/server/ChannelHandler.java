// Stand-in of the app's backend: auraChannel, channels, subscriptions, topics and their comments.
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The auraChannel paths; group topics (type 2) share the topic paths here. */
final class ChannelHandler {

	static void register(AuraServer s) {
		Store st = s.store;
		// The whole tree, from the top-level channels down.
		s.route("/AuraMesh/auraChannel/getChannels", q -> {
			JSONArray out = new JSONArray();
			for (Store.Channel c : st.channels.values()) {
				if (c.parent == null) {
					out.put(st.channel(c, q.meOrNull(), true));
				}
			}
			return out;
		});
		s.route("/AuraMesh/auraChannel/getMyChannels", q -> {
			Store.User me = q.me();
			JSONArray out = new JSONArray();
			for (String id : me.channels) {
				out.put(st.channel(st.channels.get(id), me, false));
			}
			return out;
		});
		// Every channel, the most followed first.
		s.route("/AuraMesh/auraChannel/searchHotChannels", q -> {
			Store.User me = q.me();
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (Store.Channel c : st.channels.values()) {
				all.add(st.channel(c, me, false));
			}
			all.sort((a, b) -> b.optInt("followCount") - a.optInt("followCount"));
			return new JSONArray(all);
		});
		s.route("/AuraMesh/auraChannel/getChannelDetail", q -> st.channel(channel(st, q), q.me(), true));
		s.route("/AuraMesh/auraChannel/addMyChannel", q -> {
			q.me().channels.add(channel(st, q).id);
			return null;
		});
		s.route("/AuraMesh/auraChannel/removeMyChannel", q -> {
			q.me().channels.remove(channel(st, q).id);
			return null;
		});
		s.route("/AuraMesh/auraChannel/getTopics", q -> {
			Store.User me = q.me();
			Store.Channel c = channel(st, q);
			List<Store.Topic> out = new ArrayList<Store.Topic>();
			for (Store.Topic t : st.topics.values()) {
				if (t.channelIds.contains(c.id)) {
					out.add(0, t);
				}
			}
			JSONObject page = q.page(out, st.topic(me));
			return q.flag("needChannel") ? page.put("channel", st.channel(c, me, false)) : page;
		});
		// Topics I wrote or follow, newest first.
		s.route("/AuraMesh/auraChannel/getMyTopics", q -> {
			Store.User me = q.me();
			List<Store.Topic> out = new ArrayList<Store.Topic>();
			for (Store.Topic t : st.topics.values()) {
				if (t.who.equals(me.id) || me.topics.contains(t.id)) {
					out.add(0, t);
				}
			}
			return q.page(out, st.topic(me));
		});
		s.route("/AuraMesh/auraChannel/createTopic", q -> {
			Store.User me = q.me();
			return st.topic(newTopic(st, q, me, channel(st, q).id, null), me);
		});
		s.route("/AuraMesh/auraChannel/getTopicDetail", q -> st.topic(topic(st, q), q.me()));
		s.route("/AuraMesh/auraChannel/getTopicComments", q -> q.history(topic(st, q).comments, st.comment(q.me())));
		// The writer and the followers who asked for pushes hear of each comment.
		s.route("/AuraMesh/auraChannel/commentTopic", q -> {
			Store.User me = q.me();
			Store.Topic t = topic(st, q);
			Store.Comment c = MessengerHandler.comment(st, me, t.comments, q);
			for (Store.User u : st.users.values()) {
				if (u != me && (u.id.equals(t.who) || t.pushers.contains(u.id))) {
					st.notify(u.id, "TopicNotification", "comment", new JSONArray().put(new JSONObject()
							.put("topic", st.topic(t, u)).put("comment", st.comment(u).json(c))));
				}
			}
			return st.comment(me).json(c);
		});
		s.route("/AuraMesh/auraChannel/addMyTopic", q -> {
			Store.User me = q.me();
			Store.Topic t = topic(st, q);
			me.topics.add(t.id);
			if (q.flag("isPush")) {
				t.pushers.add(me.id);
			}
			return null;
		});
		s.route("/AuraMesh/auraChannel/removeMyTopic", q -> {
			Store.User me = q.me();
			Store.Topic t = topic(st, q);
			me.topics.remove(t.id);
			t.pushers.remove(me.id);
			return null;
		});
		s.route("/AuraMesh/auraChannel/addTopicNotification", q -> {
			topic(st, q).pushers.add(q.me().id);
			return null;
		});
		s.route("/AuraMesh/auraChannel/removeTopicNotification", q -> {
			topic(st, q).pushers.remove(q.me().id);
			return null;
		});
		// Only the writer, or the owner of the topic's group, may delete it.
		s.route("/AuraMesh/auraChannel/deleteTopic", q -> {
			Store.User me = q.me();
			Store.Topic t = topic(st, q);
			Store.Group g = t.groupId == null ? null : st.groups.get(t.groupId);
			if (!me.id.equals(t.who) && (g == null || !me.id.equals(g.owner))) {
				throw new AuraServer.ApiError(6, "not allowed");
			}
			st.topics.remove(t.id);
			if (g != null) {
				g.topics.remove(t.id);
			}
			for (Store.User u : st.users.values()) {
				u.topics.remove(t.id);
			}
			return null;
		});
	}

	static Store.Channel channel(Store st, AuraServer.Req q) throws AuraServer.ApiError {
		return Store.found(st.channels, q.need("channelId"), "channel");
	}

	static Store.Topic topic(Store st, AuraServer.Req q) throws AuraServer.ApiError {
		return Store.found(st.topics, q.need("topicId"), "topic");
	}

	/** A topic from content, [ll], [pic]: type 1 in a channel, type 2 in a group. */
	static Store.Topic newTopic(Store st, AuraServer.Req q, Store.User me, String channelId, Store.Group g)
			throws AuraServer.ApiError {
		Store.Topic t = new Store.Topic();
		t.img = q.saveFile();
		t.what = t.img == null ? q.need("content") : q.str("content", "");
		t.id = st.nextId();
		t.who = me.id;
		t.idx = st.topics.size() + 1;
		double[] ll = q.ll();
		if (ll != null) {
			me.lat = ll[0];
			me.lng = ll[1];
		}
		if (channelId != null) {
			t.channelIds.add(channelId);
		}
		if (g != null) {
			t.type = 2;
			t.groupId = g.id;
			g.topics.add(t.id);
		}
		st.topics.put(t.id, t);
		return t;
	}
}
