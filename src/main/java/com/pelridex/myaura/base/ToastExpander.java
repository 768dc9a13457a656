package com.pelridex.myaura.base;

import android.util.Log;
import android.widget.Toast;

final class ToastExpander extends Thread {
	
	// Set the toast and duration
	ToastExpander(Toast toast) {
		totalDuration = 2000;
		this.toast = toast;
	}
	
	@Override
	final public void run() {
		try { 
			long start;
			// With a 2000 ms total and a 1750 ms sleep, elapsed is about 1750 after one pass and
			// 3500 after two. So the toast is shown twice, and elapsed also counts the time spent
			// in show().
			while(elapsed <= totalDuration) { 
				start = System.currentTimeMillis();
				toast.show();
				sleep(1750);  // Show again before the short toast runs out
				elapsed += (System.currentTimeMillis() - start);
			}
		} catch(Exception e) { 
			Log.e("ToastExpander", e.toString()); 
		}
	}
	
	long elapsed = 0;
	final private long totalDuration;
	final private Toast toast;
	
}
