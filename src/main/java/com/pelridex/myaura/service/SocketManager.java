/*
 * Owns one line-based JSON socket to the push server for PushNotificationService and keeps it
 * alive. connect starts a reader thread that opens the socket, publishes its writer, posts the
 * post-connect work to the service handler, and then parses each line in handleFrame. Writes are
 * queued on a single writer thread, and chat writes report back through chatWritten. The socket,
 * the writer and the closed flag are shared across threads under this object's lock, while
 * heartbeats and retries run on the service handler. When the reader loop ends, it retries with a
 * growing delay unless disconnect was called.
 */
package com.pelridex.myaura.service;

/*
 * Push and chat connection of PushNotificationService.
 *
 * Transport: one TCP connection to the host and port of the push server URL (http://host:port,
 * port 80 when the URL names none). Each frame is one JSON object on one line of UTF-8 text:
 *     {"event": name, "data": value}
 * Client to server:
 *     "login"      {"userId": ..., "deviceId": ...}, sent after each connect and on login
 *     "chat"       one chat message {"from", "to", "msg", "time", "img" (optional), "gif" (optional)}
 *                  where "to" is the receiver and "msg" the text
 *     "send"       any JSON object the service passes to sendJson
 *     "heartbeat"  no data; every 120 seconds while connected
 * Server to client:
 *     "chat"          a JSON array of chat messages {"from", "to", "msg", "time", "img", "gif",
 *                     "source"}
 *     "notification"  one server notification {"type", "subType", "size", "data"}
 *     "logout"        no data; the user signed in on another device, so this one is logged out
 * Other events are ignored. A reader thread hands inbound frames to the service's handler; frames
 * are written on a writer thread, so callers on the main thread do no network work.
 */

import android.os.Message;
import android.util.Log;

import com.pelridex.myaura.config.ServerConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SocketManager {

	private static final String TAG = "SocketManager";

	private static final long HEARTBEAT_MS = 120 * 1000;

	/**
	 * retryLater gives up after this many attempts; service.retryCount goes back to 0 on each
	 * successful connect and when the network returns.
	 */
	private static final int MAX_RETRIES = 5;

	private final PushNotificationService service;

	private final String host;

	private final int port;

	/**
	 * socket and writer are set together when a connection opens and cleared together when it
	 * ends, always under this object's lock, so isConnected can test writer alone.
	 */
	private Socket socket;

	private Writer writer;

	private Thread readerThread;

	/** One thread at most, ended when idle, so frames go out in order. */
	private final ExecutorService writerThread = new ThreadPoolExecutor(0, 1, 30,
			TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

	/** Set by disconnect, so a closed connection is not retried. */
	private boolean closed;

	/**
	 * Reposts itself only while connected, so it stops once the writer is cleared; disconnect and
	 * the end of runConnection also remove any pending run.
	 */
	private final Runnable heartbeat = new Runnable() {
		@Override
		public void run() {
			if (isConnected()) {
				write("heartbeat", null, null);
				service.handler.postDelayed(this, HEARTBEAT_MS);
			}
		}
	};

	/** Opens the connection in the background at once. */
	public SocketManager(PushNotificationService service, String pushServerUrl)
			throws MalformedURLException {
		URL url = new URL(pushServerUrl);
		this.service = service;
		this.host = url.getHost();
		this.port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
		connect();
	}

	/** Starts a connection unless one is open or being opened. */
	public synchronized void connect() {
		// A live reader thread means a connection is open or being opened, so a second call does
		// nothing; once that thread ends, a new one is made.
		if (readerThread != null && readerThread.isAlive()) {
			return;
		}
		closed = false;
		readerThread = new Thread(new Runnable() {
			@Override
			public void run() {
				runConnection();
			}
		}, TAG);
		readerThread.start();
	}

	/**
	 * Sets closed first, under the lock, so the reader thread's finally block sees it and does not
	 * retry; closing the socket then makes the blocking readLine fail and the thread end. If this
	 * is called while still connecting, the socket is null, and runConnection closes the new
	 * socket itself.
	 */
	public void disconnect() {
		Socket open;
		synchronized (this) {
			closed = true;
			open = socket;
		}
		service.handler.removeCallbacks(heartbeat);
		close(open);
	}

	public synchronized boolean isConnected() {
		return writer != null;
	}

	public void login(String userId, String deviceId) {
		JSONObject data = new JSONObject();
		try {
			data.put("userId", userId);
			data.put("deviceId", deviceId);
		} catch (JSONException e) {
			Log.e(TAG, "", e);
		}
		write("login", data, null);
	}

	public void send(JSONObject json) {
		write("send", json, null);
	}

	/**
	 * Sends a chat message. Once written it is marked sent; a failed write queues it again and
	 * asks for a new connection.
	 */
	public void sendChat(ChatMessage message, JSONObject json) {
		write("chat", json, message);
	}

	/** Sends a heartbeat now and then every 120 seconds while the connection stays open. */
	public void startHeartbeat() {
		service.handler.removeCallbacks(heartbeat);
		service.handler.post(heartbeat);
	}

	private void write(final String event, final Object data, final ChatMessage message) {
		final Writer out;
		synchronized (this) {
			// The writer is read once, when the frame is queued. If the connection is down then,
			// or drops before the frame runs, the write fails, and a chat message is queued again.
			out = writer;
		}
		writerThread.execute(new Runnable() {
			@Override
			public void run() {
				boolean written = false;
				try {
					if (out != null) {
						JSONObject frame = new JSONObject();
						frame.put("event", event);
						if (data != null) {
							frame.put("data", data);
						}
						out.write(frame.toString());
						out.write("\n");
						out.flush();
						written = true;
					}
				} catch (Exception e) {
					Log.e(TAG, "write " + event, e);
				}
				if (message != null) {
					chatWritten(message, written);
				}
			}
		});
	}

	/**
	 * Runs on the writer thread. A written message gets status 1 and is stored there; the
	 * broadcast, or on failure the requeue and reconnect, is posted to the service handler. The
	 * requeue holds the service's lock, the same lock onConnected takes when it drains
	 * pendingMessages.
	 */
	private void chatWritten(final ChatMessage message, final boolean written) {
		if (written) {
			message.setStatus(1);
			MessageStore.updateChatMessage(message);
		}
		service.handler.post(new Runnable() {
			@Override
			public void run() {
				if (written) {
					service.broadcastNotificationEvent(message.getId(), message.getStatus());
				} else {
					synchronized (service) {
						service.pendingMessages.add(message);
						service.ensureConnected();
					}
				}
			}
		});
	}

	private void runConnection() {
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(host, port), ServerConfig.getRequestTimeoutMs());
			synchronized (this) {
				// disconnect may have run while connect was blocking; the new socket is then
				// closed, and the finally block sees closed and does not retry.
				if (closed) {
					close(s);
					return;
				}
				socket = s;
				writer = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
			}
			onConnected();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					s.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				handleFrame(line);
			}
		} catch (IOException e) {
			Log.i(TAG, "connection to " + host + ":" + port + " ended", e);
		} finally {
			// However the loop ended, the shared state is cleared under the lock before closing,
			// so isConnected turns false and later writes fail instead of using a dead writer.
			boolean retry;
			synchronized (this) {
				retry = !closed;
				socket = null;
				writer = null;
			}
			close(s);
			service.handler.removeCallbacks(heartbeat);
			service.connecting = false;
			if (retry) {
				retryLater();
			}
		}
	}

	/**
	 * Signs in, sends the messages queued while offline and starts the heartbeat, on the service's
	 * thread once this is the service's connection.
	 */
	private void onConnected() {
		service.connecting = false;
		service.retryCount = 0;
		service.handler.post(new Runnable() {
			@Override
			public void run() {
				// This runs later on the handler thread, when the socket may already have been
				// replaced or dropped; in that case the work is skipped.
				if (service.chatSocket != SocketManager.this || !isConnected()) {
					return;
				}
				if (service.userId != null) {
					login(service.userId, service.deviceId);
				}
				List<ChatMessage> pending;
				synchronized (service) {
					// The queue is copied and cleared under the service's lock, then sent outside
					// it; a send that fails again is queued again through chatWritten.
					pending = new ArrayList<ChatMessage>(service.pendingMessages);
					service.pendingMessages.clear();
				}
				for (ChatMessage message : pending) {
					service.sendChatMessage(message);
				}
				service.sendHeartbeat();
			}
		});
	}

	private void retryLater() {
		if (service.isLogout || service.retryCount >= MAX_RETRIES) {
			return;
		}
		service.retryCount++;
		// The delay grows with the count: 5, 10, 15, 20 and 25 seconds for attempts 1 to 5, then
		// no more attempts.
		service.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (service.chatSocket == SocketManager.this) {
					connect();
				}
			}
		}, 5000L * service.retryCount);
	}

	/**
	 * Runs on the reader thread. A line that is not a JSON object is logged and skipped, and
	 * unknown events or missing data are ignored, so one bad frame does not end the connection.
	 */
	private void handleFrame(String line) {
		try {
			JSONObject frame = new JSONObject(line);
			String event = frame.optString("event");
			if ("chat".equals(event)) {
				JSONArray messages = frame.optJSONArray("data");
				if (messages != null) {
					service.notifyChatMessages(PushNotificationService
							.parseChatMessages(messages));
				}
			} else if ("notification".equals(event)) {
				JSONObject notification = frame.optJSONObject("data");
				if (notification != null) {
					Message message = Message.obtain(service.handler,
							ServiceHandler.SERVER_NOTIFICATION, notification);
					service.handler.sendMessage(message);
				}
			} else if ("logout".equals(event)) {
				service.handleLogout();
			}
		} catch (JSONException e) {
			Log.w(TAG, "bad frame: " + line, e);
		}
	}

	private static void close(Socket s) {
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}
}
