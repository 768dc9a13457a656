package com.pelridex.myaura.base;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Groups AsyncTasks under a string key so all of one key's tasks can be cancelled together. The
 * map is static and unsynchronized, so use it from one thread.
 */
public final class TaskRegistry {

	private static Map<String, WeakReference<List<AsyncTask>>> tasksByKey = new HashMap<String, WeakReference<List<AsyncTask>>>();

	private static Map<String, List<AsyncTask>> heldTasksByKey = new HashMap<String, List<AsyncTask>>();

	/**
	 * Cancels any tasks under the given key with a status of
	 * {@link AsyncTask.Status#RUNNING} and stops tracking the key.
	 */
	public static void cancelTasks(String key) {
		WeakReference<List<AsyncTask>> ref = tasksByKey.get(key);
		List<AsyncTask> tasks = null;
		if (ref != null) {
			tasks = ref.get();
		}
		if (tasks != null) {
			// Walks backwards so remove(i) does not shift entries not yet visited. PENDING tasks
			// are skipped here, but the key is still dropped below.
			for (int i = tasks.size() - 1; i >= 0; i--) {
				final AsyncTask task = tasks.get(i);
				if (task.getStatus() == AsyncTask.Status.RUNNING) {
					task.cancel(true);
					tasks.remove(i);
				} else if (task.getStatus() == AsyncTask.Status.FINISHED) {
					tasks.remove(i);
				}
			}
		}
		tasksByKey.remove(key);
		heldTasksByKey.remove(key);
	}

	/**
	 * Adds the given task to the tracker under the given key.
	 */
	public static void addTask(String key, AsyncTask task) {
		WeakReference<List<AsyncTask>> ref = tasksByKey.get(key);
		List<AsyncTask> tasks = null;
		if (ref != null) {
			tasks = ref.get();
		}
		if (tasks == null) {
			tasks = new ArrayList<AsyncTask>();
		}
		// Finished tasks are let go, and a key left with none is no longer held.
		for (Iterator<List<AsyncTask>> it = heldTasksByKey.values().iterator(); it.hasNext();) {
			List<AsyncTask> held = it.next();
			for (int i = held.size() - 1; i >= 0; i--) {
				if (held.get(i).getStatus() == AsyncTask.Status.FINISHED) {
					held.remove(i);
				}
			}
			if (held.isEmpty()) {
				it.remove();
			}
		}
		// The list is put back even when it already existed, and is also held strongly so it is
		// not collected while its key is tracked.
		tasksByKey.put(key, new WeakReference<List<AsyncTask>>(tasks));
		heldTasksByKey.put(key, tasks);
		tasks.add(task);
	}

}
