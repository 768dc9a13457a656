/*
 * A tree node that stores its own id, its parent's id, its depth level, a visibility flag and an
 * ordered list of child nodes. addChild builds and inserts the child node. getChildIds serves a
 * cached id list that is rebuilt only after addChild clears it. Both methods are synchronized on
 * the node.
 */
package com.pelridex.myaura.treeview;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * A node of an in-memory tree.
 */
final class InMemoryTreeNode<T> implements Serializable {
	private boolean visible = true;

	private final List<InMemoryTreeNode<T>> children = new LinkedList<InMemoryTreeNode<T>>();
	/**
	 * Built on demand by getChildIds and set back to null by addChild, so callers get the same
	 * list object until a child is added.
	 */
	private List<T> childIdListCache = null;

	/** Immutable */
	private final T nodeId;
	private final T parent;
	private final int level;

	public InMemoryTreeNode(final T nodeId, final T parent, final int level,
			final boolean isVisible) {
		this.nodeId = nodeId;
		this.parent = parent;
		this.level = level;
		this.visible = isVisible;
	}

	/**
	 * Add a child to current node.
	 * 
	 * @return child node
	 */
	public final synchronized InMemoryTreeNode<T> addChild(final int index,
			final T child, final boolean isVisible) {
		childIdListCache = null;
		// A node with a null id acts as the root here, so its children are visible whatever
		// isVisible says; each child is one level deeper, e.g. a level 0 parent gives level 1.
		final InMemoryTreeNode<T> newChild = new InMemoryTreeNode<T>(child,
				nodeId, level + 1, nodeId == null ? true : isVisible);
		// The index follows List.add rules: 0 to the current child count, or an
		// IndexOutOfBoundsException.
		children.add(index, newChild);

		return newChild;
	}

	/** @return list of child id. */
	public final synchronized List<T> getChildIds() {
		if (childIdListCache == null) {
			childIdListCache = new LinkedList<T>();
			for (final InMemoryTreeNode<T> child : children) {
				childIdListCache.add(child.nodeId);
			}
		}
		return childIdListCache;
	}

	public final void setVisible(boolean isVisible) {
		this.visible = isVisible;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final int getChildCount() {
		return children.size();
	}

	public final List<InMemoryTreeNode<T>> getChildren() {
		return children;
	}

	final T getNodeId() {
		return nodeId;
	}

	final T getParent() {
		return parent;
	}

	final int getLevel() {
		return level;
	}

	@Override
	public final String toString() {
		return "InMemoryTreeNode [id=" + nodeId + ", parent=" + parent + ", level=" + level
				+ ", visible=" + visible + ", children=" + children + ", childIdListCache="
				+ childIdListCache + "]";
	}

}
