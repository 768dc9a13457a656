/*
 * Callback that reports only whether an operation succeeded.
 */
package com.pelridex.myaura.base;

public interface ResultCallback {

	void onResult(boolean success);
	
}
