package com.pelridex.myaura.treeview;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter over the shown nodes of a tree. Each row carries its node id as tag, which a row
 * click hands to onNodeClick.
 */
public abstract class TreeViewAdapter<T> extends BaseAdapter {
	private final Activity activity;
	private final TreeStateManager<T> treeStateManager;

	/**
	 * numberOfLevels is the depth of the tree as the caller built it; rows draw their own level.
	 */
	public TreeViewAdapter(Activity activity, TreeStateManager<T> treeStateManager, int numberOfLevels) {
		this.activity = activity;
		this.treeStateManager = treeStateManager;
	}

	public abstract View newNodeView(TreeNodeInfo<T> nodeInfo);

	public abstract View updateNodeView(View view, TreeNodeInfo<T> nodeInfo);

	public abstract void onNodeClick(Object id);

	protected final Activity getActivity() {
		return activity;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The list listens to the tree itself, so every expand and collapse redraws it.
		treeStateManager.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		treeStateManager.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return treeStateManager.getVisibleList().size();
	}

	public final T getNodeAt(int position) {
		return treeStateManager.getVisibleList().get(position);
	}

	@Override
	public Object getItem(int position) {
		return getNodeAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T id = getNodeAt(position);
		TreeNodeInfo<T> nodeInfo = treeStateManager.getNodeInfo(id);
		View view = convertView == null ? newNodeView(nodeInfo) : updateNodeView(convertView, nodeInfo);
		view.setTag(id);
		return view;
	}

	/** Opens a collapsed node one level, or closes an open one with everything below it. */
	public final void toggleExpanded(T id) {
		TreeNodeInfo<T> nodeInfo = treeStateManager.getNodeInfo(id);
		if (!nodeInfo.isWithChildren()) {
			return;
		}
		if (nodeInfo.isExpanded()) {
			treeStateManager.collapseChildren(id);
		} else {
			treeStateManager.expandDirectChildren(id);
		}
	}
}
