/*
 * Resumes the shared image loader; GroupApplyFragment posts it 500 ms after its list stops
 * scrolling.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;

final class ScrollIdleRunnable implements Runnable {
	final GroupApplyFragment fragment;
	
	ScrollIdleRunnable(GroupApplyFragment that) {
		fragment = that;
	}
	
	@Override
	public final void run() {
		MyAuraApplication.getImageLoader().resume();
	}
}
