package com.pelridex.myaura.treeview;

/**
 * Builds a tree from nodes given depth-first with their levels: a node of level n hangs under the
 * last node added at level n - 1.
 */
public class TreeNodeBuilder<T> {
	private final InMemoryTreeStateManager<T> manager;
	private T lastNode;
	private int lastLevel = -1;

	public TreeNodeBuilder(InMemoryTreeStateManager<T> manager) {
		this.manager = manager;
	}

	public final void addNode(T id, int level) {
		// Walks up from the last node to the one a level above the new node; level 0 gets null,
		// the root.
		T parent = lastNode;
		for (int i = lastLevel; i >= level; i--) {
			parent = manager.getParent(parent);
		}
		manager.addNode(parent, id);
		lastNode = id;
		lastLevel = level;
	}
}
