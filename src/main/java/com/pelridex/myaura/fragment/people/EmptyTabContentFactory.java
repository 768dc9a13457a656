/*
 * Supplies a blank View for every TabHost tab, because onTabChanged swaps the real tab content
 * into the tab content area as child fragments.
 */
package com.pelridex.myaura.fragment.people;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public final class EmptyTabContentFactory implements TabHost.TabContentFactory {
	private Context context;
	final PeopleFragment fragment;

	public EmptyTabContentFactory(PeopleFragment fragment1, Context context) {
		this.fragment = fragment1;
		this.context = context;
	}

	public final View createTabContent(String tag) {
		return new View(context);
	}
}
