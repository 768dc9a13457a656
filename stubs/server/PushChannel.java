// Stand-in of the app's backend: the push/chat channel that the app's SocketManager speaks.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One TCP connection per client on 127.0.0.1, one JSON frame {"event", "data"} per line (the
 * protocol is written down at the top of the app's SocketManager). "login" names the user of the
 * connection, and a login from another device sends "logout" to the older one; "chat" puts a
 * message in the receiver's inbox, from the sender's id on the message's network; at login the
 * user is told of networks whose sign-in expired; "heartbeat" and "send" mark the user active, and
 * a "send" of {"joinGroup": id} names the group the user views. What the handlers queue for a user
 * who is logged in (inbox chats, pending notifications) is delivered as "chat" and "notification"
 * frames.
 */
final class PushChannel {

	private final Store store;
	private final ServerSocket socket;
	private final Map<String, Writer> online = new ConcurrentHashMap<String, Writer>();
	private final Map<String, String> devices = new ConcurrentHashMap<String, String>();

	PushChannel(Store store) throws IOException {
		this.store = store;
		socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(this::accept);
		daemon(this::deliverLoop);
	}

	int getPort() {
		return socket.getLocalPort();
	}

	void stop() throws IOException {
		socket.close();
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "push-channel");
		t.setDaemon(true);
		t.start();
	}

	private void accept() {
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				daemon(() -> serve(client));
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket client) {
		String userId = null;
		Writer out = null;
		try (Socket c = client) {
			BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
			out = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8);
			String line;
			while ((line = in.readLine()) != null) {
				JSONObject frame = new JSONObject(line);
				String event = frame.optString("event");
				synchronized (store) {
					if ("login".equals(event)) {
						userId = frame.getJSONObject("data").optString("userId", null);
						String device = frame.getJSONObject("data").optString("deviceId");
						if (userId != null && online.containsKey(userId) && !device.equals(devices.get(userId))) {
							Writer older = online.get(userId);
							synchronized (older) {
								older.write(frame("logout", null) + "\n");
								older.flush();
							}
						}
						if (userId != null) {
							online.put(userId, out);
							devices.put(userId, device);
							noticeExpired(store.users.get(userId));
						}
					} else if ("chat".equals(event)) {
						JSONObject m = frame.getJSONObject("data");
						Store.User to = store.users.get(m.optString("to")), from = store.users.get(m.optString("from"));
						String source = m.optString("source", Store.SOURCE);
						if (to != null) {
							to.inbox.add(m.put("source", source).put("from", from == null ? m.optString("from") : Store.idOn(from, source)));
						}
					}
					Store.User me = userId == null ? null : store.users.get(userId);
					if (me != null) {
						me.lastActive = System.currentTimeMillis();
					}
					JSONObject sent = "send".equals(event) ? frame.optJSONObject("data") : null;
					if (me != null && sent != null && sent.has("joinGroup")) {
						me.viewing = sent.optString("joinGroup");
					}
				}
			}
		} catch (Exception e) {
			// A closed or broken connection ends this client.
		} finally {
			if (userId != null) {
				online.remove(userId, out);
			}
		}
	}

	/** Tells the user of each linked network whose sign-in has expired (SysNotification/authExp). */
	private void noticeExpired(Store.User u) throws JSONException {
		if (u == null) {
			return;
		}
		for (String source : u.expired) {
			if (u.auths.containsKey(source)) {
				store.notify(u.id, "SysNotification", "authExp", new JSONArray().put(new JSONObject().put("source", source)));
			}
		}
	}

	private static String frame(String event, Object data) {
		try {
			return new JSONObject().put("event", event).put("data", data).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Hands what is queued for each logged-in user to its connection. */
	private void deliverLoop() {
		while (!socket.isClosed()) {
			for (Map.Entry<String, Writer> e : online.entrySet()) {
				List<String> frames = new ArrayList<String>();
				synchronized (store) {
					Store.User u = store.users.get(e.getKey());
					if (u == null) {
						continue;
					}
					if (!u.inbox.isEmpty()) {
						frames.add(frame("chat", new JSONArray(u.inbox)));
						u.inbox.clear();
					}
					for (JSONObject n : u.pending) {
						frames.add(frame("notification", n));
					}
					u.pending.clear();
				}
				try {
					Writer out = e.getValue();
					synchronized (out) {
						for (String f : frames) {
							out.write(f + "\n");
						}
						out.flush();
					}
				} catch (IOException ex) {
					online.remove(e.getKey());
				}
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}
}
