package com.pelridex.myaura.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for a TreeViewAdapter. Once enableNodeClicks has run, a row click goes to the
 * adapter's onNodeClick with the row's node id.
 */
public class TreeViewList extends ListView {
	TreeViewAdapter<?> itemClickHandler;

	public TreeViewList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		itemClickHandler = (TreeViewAdapter<?>) adapter;
		super.setAdapter(adapter);
	}

	public final void enableNodeClicks() {
		setOnItemClickListener(new TreeViewItemClickListener(this));
	}
}
