// Stand-in for the Umeng analytics service: nothing is recorded or sent; every call does nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class a_2 {

	/** Debug mode. */
	public static void a(boolean debug) {
	}

	public static void a() {
	}

	public static void b() {
	}

	public static void c() {
	}

	public static void c(Context context) {
	}

	/** Session resume. */
	public static void a(Context context) {
	}

	/** Session pause. */
	public static void b(Context context) {
	}

	/** An event. */
	public static void a(Context context, String eventId) {
	}

	public static void a(Context context, String eventId, String label) {
	}

	public static void a(Context context, String eventId, Map<String, String> values) {
	}

	public static void b(Context context, String eventId) {
	}

	/** A page view. */
	public static void c(Context context, String pageName) {
	}
}
