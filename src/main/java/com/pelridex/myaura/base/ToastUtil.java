/*
 * Keeps a toast on screen longer than the short duration by handing it to a ToastExpander thread
 * that shows it again.
 */
package com.pelridex.myaura.base;

import android.widget.Toast;

public final class ToastUtil {

	public static void showExtended(Toast toast) {
    	toast.setDuration(Toast.LENGTH_SHORT);
    	ToastExpander expander = new ToastExpander(toast);
    	try {
    		// ToastExpander re-shows the toast every 1750 ms while elapsed is at most 2000: it
    		// shows at 0 ms and at about 1750 ms, then stops near 3500 ms.
    		expander.start();
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
	
}
