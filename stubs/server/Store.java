// Stand-in of the app's backend: the in-memory state and how it is rendered as the app's JSON.
package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Everything the server knows, built from seed input and from what clients send. */
public final class Store {

	/** Our own network's name, the source of every user of this server. */
	public static final String SOURCE = "pelridex";

	public interface Render {
		JSONObject json(Object item) throws Exception;
	}

	public static final class User {
		String id, deviceId;
		boolean completed;
		JSONObject profile = new JSONObject();
		/** Linked networks: source -> {foreignId, token, secret}. */
		final Map<String, String[]> auths = new LinkedHashMap<String, String[]>();
		/** Linked networks whose token no longer works; the user is told at each push login until relinked. */
		final Set<String> expired = new LinkedHashSet<String>();
		double lat = Double.NaN, lng = Double.NaN;
		long lastActive = System.currentTimeMillis();
		String lastActivity, lastActivityId;
		final Set<String> favs = new LinkedHashSet<String>(), blacklist = new LinkedHashSet<String>();
		final Set<String> places = new LinkedHashSet<String>(), channels = new LinkedHashSet<String>();
		final Set<String> topics = new LinkedHashSet<String>();
		JSONObject pref = new JSONObject();
		/** Notifications for the push channel to deliver ({type, subType, size, data}). */
		final List<JSONObject> pending = new ArrayList<JSONObject>();
		/** Chat messages for the push channel to deliver ({from, to, msg, time, img, gif, source}). */
		final List<JSONObject> inbox = new ArrayList<JSONObject>();
		/** The group the user's app shows, as its last "joinGroup" on the push channel named it. */
		String viewing;
	}

	/** A post (TweetContent), also used for place activities and check-ins. */
	public static final class Post {
		String id, who, type, what, location, img, repostOf, placeId, targets;
		long when = System.currentTimeMillis();
		final List<Comment> comments = new ArrayList<Comment>();
	}

	/** A comment on a post, topic, place activity, or a group chat message. */
	public static final class Comment {
		String id, who, what, img, gif;
		long when = System.currentTimeMillis();
	}

	public static final class Topic {
		String id, who, groupId, what, location, img;
		int idx, type = 1;
		long when = System.currentTimeMillis();
		final List<String> channelIds = new ArrayList<String>();
		final Set<String> pushers = new HashSet<String>();
		final List<Comment> comments = new ArrayList<Comment>();
	}

	public static final class Channel {
		String id, name, img, description, label, parent;
		final List<String> children = new ArrayList<String>();
	}

	public static final class Group {
		String id, no, name, img, mapImg, owner, description, address, placeId, channelId;
		int status;
		boolean apply, open = true;
		double lat = Double.NaN, lng = Double.NaN;
		long created = System.currentTimeMillis();
		final Set<String> members = new LinkedHashSet<String>(), pushers = new HashSet<String>();
		final Map<String, String> applications = new LinkedHashMap<String, String>();
		final List<Comment> messages = new ArrayList<Comment>();
		final List<String> topics = new ArrayList<String>();
	}

	public static final class Place {
		String id, name, address, tel, source;
		double lat = Double.NaN, lng = Double.NaN;
		JSONArray events, specials;
		final List<String> posts = new ArrayList<String>();
	}

	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, Post> posts = new LinkedHashMap<String, Post>();
	final Map<String, Topic> topics = new LinkedHashMap<String, Topic>();
	final Map<String, Channel> channels = new LinkedHashMap<String, Channel>();
	final Map<String, Group> groups = new LinkedHashMap<String, Group>();
	final Map<String, Place> places = new LinkedHashMap<String, Place>();
	/** Invitation code -> the user who got it. */
	final Map<String, String> codes = new HashMap<String, String>();
	/** Reports, advice and mail invitations, as sent. */
	final List<JSONObject> reports = new ArrayList<JSONObject>();
	JSONArray networks = new JSONArray(), tagGroups = new JSONArray();
	JSONObject version;
	String googleIp = "";
	private long seq = 10000;

	public synchronized String nextId() {
		return String.valueOf(++seq);
	}

	// ---- seed input

	/**
	 * Seed keys (all optional): networks [Sns], tagGroups [TagGroup], version {Version}, googleIp,
	 * users [{id, deviceId, completed, profile{...}, lat, lng, auths{source: token}, expired[source]}],
	 * channels [{id, name, img, description, label, channels[...]}],
	 * places [{id, name, address, tel, lat, lng, source, events[{title, summary, url}], specials[...]}],
	 * groups [{id, name, owner, description, address, channelId, placeId, img, lat, lng, isApply, isPublic, members[]}].
	 */
	synchronized void seed(JSONObject s) {
		try {
			if (s.has("networks")) {
				networks = s.getJSONArray("networks");
			}
			if (s.has("tagGroups")) {
				tagGroups = s.getJSONArray("tagGroups");
			}
			version = s.optJSONObject("version") != null ? s.getJSONObject("version") : version;
			googleIp = s.optString("googleIp", googleIp);
			JSONArray a = s.optJSONArray("users");
			for (int i = 0; a != null && i < a.length(); i++) {
				JSONObject j = a.getJSONObject(i);
				User u = newUser(j.optString("id", null));
				u.deviceId = j.optString("deviceId", null);
				u.completed = j.optBoolean("completed", true);
				if (j.has("profile")) {
					u.profile = j.getJSONObject("profile");
				}
				u.lat = j.optDouble("lat", Double.NaN);
				u.lng = j.optDouble("lng", Double.NaN);
				JSONObject au = j.optJSONObject("auths");
				for (Iterator<?> it = au == null ? null : au.keys(); it != null && it.hasNext();) {
					String src = (String) it.next();
					link(u, src, au.getString(src), "");
				}
				JSONArray ex = j.optJSONArray("expired");
				for (int k = 0; ex != null && k < ex.length(); k++) {
					u.expired.add(ex.getString(k));
				}
			}
			seedChannels(s.optJSONArray("channels"), null);
			a = s.optJSONArray("places");
			for (int i = 0; a != null && i < a.length(); i++) {
				JSONObject j = a.getJSONObject(i);
				Place p = new Place();
				p.id = j.optString("id", nextId());
				p.name = j.optString("name");
				p.address = j.optString("address");
				p.tel = j.optString("tel");
				p.lat = j.optDouble("lat", Double.NaN);
				p.lng = j.optDouble("lng", Double.NaN);
				p.source = j.optString("source", SOURCE);
				p.events = j.optJSONArray("events");
				p.specials = j.optJSONArray("specials");
				places.put(p.id, p);
			}
			a = s.optJSONArray("groups");
			for (int i = 0; a != null && i < a.length(); i++) {
				JSONObject j = a.getJSONObject(i);
				Group g = newGroup(j.getString("owner"));
				g.name = j.optString("name");
				g.description = j.optString("description");
				g.address = j.optString("address");
				g.channelId = j.optString("channelId", null);
				g.placeId = j.optString("placeId", null);
				g.img = j.optString("img", null);
				g.lat = j.optDouble("lat", Double.NaN);
				g.lng = j.optDouble("lng", Double.NaN);
				g.apply = j.optBoolean("isApply");
				g.open = j.optBoolean("isPublic", true);
				JSONArray m = j.optJSONArray("members");
				for (int k = 0; m != null && k < m.length(); k++) {
					g.members.add(m.getString(k));
				}
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException("bad seed: " + e.getMessage(), e);
		}
	}

	private void seedChannels(JSONArray a, String parent) throws JSONException {
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject j = a.getJSONObject(i);
			Channel c = new Channel();
			c.id = j.optString("id", nextId());
			c.name = j.optString("name");
			c.img = j.optString("img", null);
			c.description = j.optString("description");
			c.label = j.optString("label");
			c.parent = parent;
			channels.put(c.id, c);
			if (parent != null) {
				channels.get(parent).children.add(c.id);
			}
			seedChannels(j.optJSONArray("channels"), c.id);
		}
	}

	// ---- changes

	User newUser(String id) {
		User u = new User();
		u.id = id != null ? id : nextId();
		users.put(u.id, u);
		return u;
	}

	Group newGroup(String owner) {
		Group g = new Group();
		g.id = nextId();
		g.no = g.id;
		g.owner = owner;
		g.members.add(owner);
		groups.put(g.id, g);
		return g;
	}

	void link(User u, String source, String token, String secret) {
		u.auths.put(source, new String[] { source + "_" + nextId(), token, secret });
		u.expired.remove(source);
	}

	/** The user's id on a network: the linked account's, else (our own network, or not linked) the user's own. */
	static String idOn(User u, String source) {
		String[] a = u.auths.get(source);
		return a != null ? a[0] : u.id;
	}

	/** The user holding this network account, if any. */
	User holder(String source, String token) {
		for (User u : users.values()) {
			String[] a = u.auths.get(source);
			if (a != null && a[1].equals(token)) {
				return u;
			}
		}
		return null;
	}

	/** The entry under id, or the API's "not found" error (status 4) naming what was asked for. */
	static <T> T found(Map<String, T> entries, String id, String what) throws AuraServer.ApiError {
		T entry = entries.get(id);
		if (entry == null) {
			throw new AuraServer.ApiError(4, "no such " + what + ": " + id);
		}
		return entry;
	}

	/** Queues a notification for the push channel (not served yet). */
	void notify(String userId, String type, String subType, JSONArray data) throws JSONException {
		User u = users.get(userId);
		if (u != null) {
			u.pending.add(new JSONObject().put("type", type).put("subType", subType).put("size", data.length())
					.put("data", data.toString()));
		}
	}

	// ---- rendering

	static JSONObject image(String url) throws JSONException {
		return url == null ? null : new JSONObject().put("small", url).put("big", url).put("orginal", url);
	}

	/** Metres between two points, or -1 when one is unknown. */
	static int distance(double lat1, double lng1, double lat2, double lng2) {
		if (Double.isNaN(lat1) || Double.isNaN(lat2)) {
			return -1;
		}
		double r = Math.toRadians(lat2 - lat1), s = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(r / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(s / 2), 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	static JSONObject geo(double lat, double lng, double[] from) throws JSONException {
		if (Double.isNaN(lat)) {
			return null;
		}
		return new JSONObject().put("lat", lat).put("lng", lng)
				.put("distance", from == null ? -1 : distance(from[0], from[1], lat, lng));
	}

	Set<String> followers(String id) {
		Set<String> out = new LinkedHashSet<String>();
		for (User u : users.values()) {
			if (u.favs.contains(id)) {
				out.add(u.id);
			}
		}
		return out;
	}

	List<User> friends(User u) {
		List<User> out = new ArrayList<User>();
		for (String f : u.favs) {
			User o = users.get(f);
			if (o != null && o.favs.contains(u.id)) {
				out.add(o);
			}
		}
		return out;
	}

	List<User> usersOf(Collection<String> ids) {
		List<User> out = new ArrayList<User>();
		for (String id : ids) {
			if (users.containsKey(id)) {
				out.add(users.get(id));
			}
		}
		return out;
	}

	JSONObject guanxi(User viewer, User u) throws JSONException {
		boolean following = viewer != null && viewer.favs.contains(u.id);
		boolean followed = viewer != null && u.favs.contains(viewer.id);
		return new JSONObject().put("isSelf", viewer == u).put("isFollowing", following).put("isFollowed", followed)
				.put("isFavorite", following).put("isKnown", following && followed)
				.put("isStranger", viewer != u && !following && !followed);
	}

	/** A user as the app's People/AuraUser, seen by viewer, distances from point "from". */
	JSONObject people(User u, User viewer, double[] from) throws JSONException {
		JSONObject p = new JSONObject(u.profile.toString());
		p.put("friendsCount", friends(u).size()).put("followersCount", followers(u.id).size())
				.put("favoritePeoplesCount", u.favs.size());
		JSONArray auths = new JSONArray();
		for (Map.Entry<String, String[]> a : u.auths.entrySet()) {
			auths.put(new JSONObject().put("source", a.getKey()).put("foreignId", a.getValue()[0]));
		}
		if (from == null && viewer != null && !Double.isNaN(viewer.lat)) {
			from = new double[] { viewer.lat, viewer.lng };
		}
		return new JSONObject().put("foreignId", u.id).put("source", SOURCE).put("profile", p)
				.put("lastActiveTime", u.lastActive).put("auths", auths).put("lastActivity", u.lastActivity)
				.put("lastActivityId", u.lastActivityId).put("guanxi", guanxi(viewer, u))
				.put("inBlackList", viewer != null && viewer.blacklist.contains(u.id))
				.put("geo", geo(u.lat, u.lng, from)).put("isCompleted", u.completed);
	}

	Render people(User viewer, double[] from) {
		return o -> people((User) o, viewer, from);
	}

	JSONObject post(Post t, User viewer) throws JSONException {
		// A post shows as a post of the first network it was sent to.
		String source = t.targets == null || t.targets.isEmpty() ? SOURCE : t.targets.split(",")[0];
		JSONObject j = new JSONObject().put("foreignId", t.id).put("source", source).put("type", t.type)
				.put("what", t.what).put("when", t.when).put("location", t.location).put("isPrivate", false)
				.put("img", image(t.img)).put("who", users.containsKey(t.who) ? people(users.get(t.who), viewer, null) : null)
				.put("commentCount", t.comments.size());
		if (t.repostOf != null && posts.containsKey(t.repostOf)) {
			j.put("sourceTweet", post(posts.get(t.repostOf), viewer));
		}
		return j;
	}

	Render post(User viewer) {
		return o -> post((Post) o, viewer);
	}

	/** Serves both Comment {who, foreignId, source, what, when} and TopicComment {.., img, isMy, gif}. */
	Render comment(User viewer) {
		return o -> {
			Comment c = (Comment) o;
			return new JSONObject().put("foreignId", c.id).put("source", SOURCE).put("what", c.what).put("when", c.when)
					.put("who", users.containsKey(c.who) ? people(users.get(c.who), viewer, null) : null)
					.put("img", image(c.img)).put("gif", c.gif).put("isMy", viewer != null && viewer.id.equals(c.who));
		};
	}

	JSONObject channel(Channel c, User viewer, boolean withChildren) throws JSONException {
		int follows = 0;
		for (User u : users.values()) {
			follows += u.channels.contains(c.id) ? 1 : 0;
		}
		JSONObject j = new JSONObject().put("id", c.id).put("name", c.name).put("img", image(c.img))
				.put("isFollow", viewer != null && viewer.channels.contains(c.id)).put("description", c.description)
				.put("label", c.label).put("followCount", follows);
		if (withChildren) {
			JSONArray kids = new JSONArray();
			for (String k : c.children) {
				kids.put(channel(channels.get(k), viewer, true));
			}
			j.put("channels", kids);
		}
		return j;
	}

	JSONObject topic(Topic t, User viewer) throws JSONException {
		JSONArray chans = new JSONArray();
		for (String c : t.channelIds) {
			if (channels.containsKey(c)) {
				chans.put(channel(channels.get(c), viewer, false));
			}
		}
		boolean mine = viewer != null && viewer.id.equals(t.who);
		return new JSONObject().put("id", t.id).put("idx", t.idx).put("what", t.what).put("contentType", 1)
				.put("when", t.when).put("location", t.location).put("commentCount", t.comments.size())
				.put("type", t.type).put("img", image(t.img)).put("isMy", mine)
				.put("isFollow", viewer != null && viewer.topics.contains(t.id))
				.put("isPush", viewer != null && t.pushers.contains(viewer.id)).put("channels", chans)
				.put("who", users.containsKey(t.who) ? people(users.get(t.who), viewer, null) : null)
				.put("group", t.groupId != null && groups.containsKey(t.groupId) ? group(groups.get(t.groupId), viewer, null) : null);
	}

	Render topic(User viewer) {
		return o -> topic((Topic) o, viewer);
	}

	JSONObject place(Place p, User viewer, double[] from) throws JSONException {
		JSONArray last = new JSONArray();
		for (int i = p.posts.size() - 1; i >= 0 && last.length() < 3; i--) {
			last.put(post(posts.get(p.posts.get(i)), viewer));
		}
		int followers = 0;
		for (User u : users.values()) {
			followers += u.places.contains(p.id) ? 1 : 0;
		}
		return new JSONObject().put("id", p.id).put("name", p.name).put("address", p.address).put("tel", p.tel)
				.put("geo", geo(p.lat, p.lng, from)).put("lastActivities", last).put("followersCount", followers)
				.put("activityCount", p.posts.size()).put("events", p.events).put("specials", p.specials)
				.put("guanxi", new JSONObject().put("isFavorite", viewer != null && viewer.places.contains(p.id)));
	}

	Render place(User viewer, double[] from) {
		return o -> place((Place) o, viewer, from);
	}

	JSONObject group(Group g, User viewer, double[] from) throws JSONException {
		boolean member = viewer != null && g.members.contains(viewer.id);
		int join = member ? 2 : viewer != null && g.applications.containsKey(viewer.id) ? 1 : 0;
		JSONObject j = new JSONObject().put("id", g.id).put("no", g.no).put("name", g.name).put("img", image(g.img))
				.put("mapImg", image(g.mapImg)).put("isMy", viewer != null && viewer.id.equals(g.owner))
				.put("owner", g.owner).put("description", g.description).put("followCount", g.members.size())
				.put("status", g.status).put("isPush", viewer != null && g.pushers.contains(viewer.id))
				.put("address", g.address).put("joinStatus", join)
				.put("setting", new JSONObject().put("isApply", g.apply).put("isPublic", g.open))
				.put("distance", from == null ? -1 : distance(from[0], from[1], g.lat, g.lng));
		if (users.containsKey(g.owner)) {
			j.put("possessor", people(users.get(g.owner), viewer, null));
		}
		if (g.channelId != null && channels.containsKey(g.channelId)) {
			j.put("channel", channel(channels.get(g.channelId), viewer, false));
		}
		if (g.placeId != null && places.containsKey(g.placeId)) {
			j.put("poi", place(places.get(g.placeId), viewer, from));
		}
		return j;
	}

	Render group(User viewer, double[] from) {
		return o -> group((Group) o, viewer, from);
	}
}
