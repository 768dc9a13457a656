// Stand-in for the Baidu map SDK's engine manager: there is no map engine; the key is not read and start/stop/destroy do nothing.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public void init(String key, Object listener) {
	}

	public void start() {
	}

	public void stop() {
	}

	public void destroy() {
	}
}
