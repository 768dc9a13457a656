// Adapter: EventBus 2.4.0 under the short names the app calls (a = register, b = unregister, c and postEvent = post).
package de.greenrobot.event;

public class c extends EventBus {

	public void a(Object subscriber) {
		register(subscriber);
	}

	public void b(Object subscriber) {
		unregister(subscriber);
	}

	public void c(Object event) {
		post(event);
	}

	public void postEvent(String event) {
		post(event);
	}
}
