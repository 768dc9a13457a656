package com.pelridex.myaura.treeview;

import android.database.DataSetObserver;

import java.util.List;

/**
 * State of a tree: which nodes exist, at which level, and which of them are shown.
 * 
 * @param <T>
 *            type of item identifier
 */
public interface TreeStateManager<T> {
	/** Snapshot of one node. */
	TreeNodeInfo<T> getNodeInfo(T id);

	/** Ids of the shown nodes, in display order. */
	List<T> getVisibleList();

	/** Hides all descendants of the node; null collapses the whole tree to its roots. */
	void collapseChildren(T id);

	/** Shows the direct children of the node. */
	void expandDirectChildren(T id);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
