package com.pelridex.myaura.treeview;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tree state kept in memory. New nodes are shown, so a freshly built tree is fully expanded until
 * collapseChildren is called. A node counts as expanded while its first child is shown.
 */
public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {
	private final InMemoryTreeNode<T> root = new InMemoryTreeNode<T>(null, null, -1, true);
	private final Map<T, InMemoryTreeNode<T>> nodes = new HashMap<T, InMemoryTreeNode<T>>();
	private final DataSetObservable observers = new DataSetObservable();
	private List<T> visibleCache;

	private InMemoryTreeNode<T> getNode(T id) {
		return id == null ? root : nodes.get(id);
	}

	/** Adds child as the last child of parent; a null parent makes it a root. */
	public final synchronized void addNode(T parent, T child) {
		InMemoryTreeNode<T> parentNode = getNode(parent);
		InMemoryTreeNode<T> node = parentNode.addChild(parentNode.getChildCount(), child, parentNode.isVisible());
		nodes.put(child, node);
		changed();
	}

	/** Null when the node is a root. */
	public final T getParent(T id) {
		return getNode(id).getParent();
	}

	@Override
	public final synchronized TreeNodeInfo<T> getNodeInfo(T id) {
		InMemoryTreeNode<T> node = getNode(id);
		boolean withChildren = node.getChildCount() > 0;
		boolean expanded = withChildren && node.getChildren().get(0).isVisible();
		return new TreeNodeInfo<T>(id, node.getLevel(), withChildren, node.isVisible(), expanded);
	}

	@Override
	public final synchronized List<T> getVisibleList() {
		if (visibleCache == null) {
			visibleCache = new ArrayList<T>();
			addVisible(root, visibleCache);
		}
		return visibleCache;
	}

	private void addVisible(InMemoryTreeNode<T> node, List<T> list) {
		for (InMemoryTreeNode<T> child : node.getChildren()) {
			if (child.isVisible()) {
				list.add(child.getNodeId());
				addVisible(child, list);
			}
		}
	}

	@Override
	public final synchronized void collapseChildren(T id) {
		InMemoryTreeNode<T> node = getNode(id);
		if (node == root) {
			for (InMemoryTreeNode<T> child : root.getChildren()) {
				setDescendantsVisible(child, false);
			}
		} else {
			setDescendantsVisible(node, false);
		}
		changed();
	}

	@Override
	public final synchronized void expandDirectChildren(T id) {
		for (InMemoryTreeNode<T> child : getNode(id).getChildren()) {
			child.setVisible(true);
		}
		changed();
	}

	private void setDescendantsVisible(InMemoryTreeNode<T> node, boolean visible) {
		for (InMemoryTreeNode<T> child : node.getChildren()) {
			child.setVisible(visible);
			setDescendantsVisible(child, visible);
		}
	}

	private void changed() {
		visibleCache = null;
		observers.notifyChanged();
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {
		observers.registerObserver(observer);
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		observers.unregisterObserver(observer);
	}
}
