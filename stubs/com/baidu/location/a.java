// Stand-in for the Baidu location SDK's client (a device service): no real location; start, stop and requests do nothing, a registered listener is only kept.
package com.baidu.location;

import android.content.Context;

public class a {

	private h listener;

	public a(Context context) {
	}

	/** Registers the listener that results would go to; this stand-in never has a result. */
	public void a(h listener) {
		this.listener = listener;
	}

	/** Coordinate type, e.g. "gcj02". */
	public void a(String coordinateType) {
	}

	public void a(LocServiceMode mode) {
	}

	public void a() {
	}

	/** Product name. */
	public void b(String productName) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	/** Location request: no location is ever found. */
	public void e() {
	}
}
