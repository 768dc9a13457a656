// Stand-in for the Umeng SDK's log helper: d() writes a debug log line while the flag a is set.
package com.umeng.common;

import android.util.Log;

public class a_2 {

	public static boolean a = true;

	public static void d(String tag, String message) {
		if (a) {
			Log.d(tag, message);
		}
	}
}
