/*
 * AsyncTask base whose three launch methods all call executeOnExecutor with THREAD_POOL_EXECUTOR.
 * Tasks therefore run in parallel rather than one after another on the default serial executor.
 */
package com.pelridex.myaura.base;

import android.os.AsyncTask;

/**
 * Base of the app's background tasks: start, executeTask and executeCompat all run the task on
 * the shared thread pool and return it, so callers can keep it for cancelling.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	public final BaseAsyncTask<Params, Progress, Result> start(Params... params) {
		return executeTask(params);
	}

	public final BaseAsyncTask<Params, Progress, Result> executeCompat(Params... params) {
		return executeTask(params);
	}

	public final BaseAsyncTask<Params, Progress, Result> executeTask(Params... params) {
		// An AsyncTask runs only once, so calling any of the launchers a second time throws
		// IllegalStateException.
		executeOnExecutor(THREAD_POOL_EXECUTOR, params);
		return this;
	}
}
