/*
 * Forwards a row click to the tree view's itemClickHandler, passing the clicked row view's tag as
 * the node; position and id are not used.
 */
package com.pelridex.myaura.treeview;

import android.view.View;
import android.widget.AdapterView;

final class TreeViewItemClickListener implements AdapterView.OnItemClickListener {
	final TreeViewList treeView;

	TreeViewItemClickListener(final TreeViewList treeView) {
		this.treeView = treeView;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
				treeView.itemClickHandler.onNodeClick(view.getTag());
	};
}
