/*
 * Links the favorites pager to image loading and the tabs. The shared image loader is paused while
 * a page is dragged or settling and resumed when the pager is idle. Selecting a page checks the
 * matching tab and loads the first page of that tab's list.
 */
package com.pelridex.myaura;

import android.support.v4.view.ViewPager;

import com.pelridex.myaura.view.PeopleListView;

final class FavoritesPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final AuraUserFavoritesActivity activity;
	
	FavoritesPageChangeListener(AuraUserFavoritesActivity pActivity) {
		super();
		this.activity = pActivity;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:
			MyAuraApplication.getImageLoader().pause();
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			MyAuraApplication.getImageLoader().pause();
			break;
		case ViewPager.SCROLL_STATE_IDLE:
			MyAuraApplication.getImageLoader().resume();
			break;
		}
	}
	
	@Override
	public final void onPageSelected(int tabIndex) {
		activity.snsNavigationView.checkByTag(tabIndex);
		// pageViews is indexed by tab position, and every entry must be a PeopleListView or the
		// cast fails.
		PeopleListView listView = (PeopleListView) activity.pageViews.get(tabIndex);
		listView.loadInitialPage();
	}
}
