package com.pelridex.myaura.base;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-owner counterpart of TaskRegistry. It is not synchronized.
 */
public final class TaskTracker {
	
	private List<AsyncTask> tasks = new ArrayList<AsyncTask>();
	
	/**
	 * Cancels any tasks in this tracker with a status of 
	 * {@link AsyncTask.Status#RUNNING} and removes running and 
	 * finished tasks from tracking.
	 */
	public final void cancelRunning() {
		int size, i;
		final int end = (size = tasks.size()) - 1;
		AsyncTask task;
		if(size > 0) {
			// Walks backwards so removals do not shift unvisited indices. PENDING tasks are
			// neither cancelled nor removed.
			for(i = end; i >= 0; i--) {
				task = tasks.get(i);
				if(task.getStatus() == AsyncTask.Status.RUNNING) {
					task.cancel(true);
					tasks.remove(i);
				} else if(task.getStatus() == AsyncTask.Status.FINISHED) {
					tasks.remove(i);
				}
			}
		}
	}
	
	/**
	 * Adds the given task to the tracker.
	 */
	public final void addTask(AsyncTask task) {
		tasks.add(task);
	}

	public final void add(AsyncTask task) { addTask(task); }

	public final void register(AsyncTask task) { addTask(task); }

	public final void track(AsyncTask task) { addTask(task); }

	public final void cancelAll() { cancelRunning(); }

	public final void cancel() { cancelRunning(); }

	/** Cancels the running tasks before a new one is started. */
	public final void prepare() { cancelRunning(); }

}
