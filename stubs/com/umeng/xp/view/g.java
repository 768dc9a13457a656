// Stand-in for the Umeng app-recommendation (ad) SDK's list view: no ads are fetched; the list stays empty and the load ends at once.
package com.umeng.xp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.umeng.xp.controller.a;

public class g {

	private final a config;

	public g(Context context, a config) {
		this.config = config;
	}

	/** Fills the list, then tells the callback, after the caller has returned, that loading has ended. */
	public void a(ViewGroup container, ListView list) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (config.q != null) {
					config.q.a();
				}
			}
		});
	}
}
