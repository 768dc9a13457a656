/*
 * Gives every TabHost tab the same content: a new, empty View built on the stored context with
 * zero minimum width and height, whatever tag is passed in.
 */
package com.pelridex.myaura.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

import com.pelridex.myaura.fragment.people.PeopleFragment;

final class EmptyTabContentFactory implements TabHost.TabContentFactory {

    private final Context context;
    final PeopleFragment owner;

    public EmptyTabContentFactory(PeopleFragment tabsFragment, Context context1) {
        super();
        owner = tabsFragment;
        context = context1;
    }

    public final View createTabContent(String s) {
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
