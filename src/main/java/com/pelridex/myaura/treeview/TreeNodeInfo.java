package com.pelridex.myaura.treeview;

/**
 * Metadata of a node in a tree.
 * 
 * @param <T>
 *            type of item identifier
 * 
 */
public final class TreeNodeInfo<T> {
	/** Node id. */
	private final T nodeId;
	/** Level. */
	private final int level;
	/** Whether the node has children. */
	private final boolean withChildren;
	/** Visibility. */
	private final boolean visible;
	/** Has child and expanded. */
	private final boolean expanded;

	/**
	 * Immutable snapshot of one node. Per the field comment, expanded means the node has children
	 * and is expanded. Visibility is reported only through toString.
	 */
	public TreeNodeInfo(final T nodeId, final int level, final boolean isWithChildren,
			final boolean isVisible, final boolean isExpanded) {
		super();
		this.nodeId = nodeId;
		this.level = level;
		this.withChildren = isWithChildren;
		this.visible = isVisible;
		this.expanded = isExpanded;
	}

	public final T getNodeId() {
		return nodeId;
	}

	public final boolean isWithChildren() {
		return withChildren;
	}

	public final boolean isExpanded() {
		return expanded;
	}

	public final int getLevel() {
		return level;
	}

	@Override
	public final String toString() {
		return "TreeNodeInfo [id=" + nodeId + ", level=" + level + ", withChildren="
				+ withChildren + ", visible=" + visible + ", expanded=" + expanded + "]";
	}
}
