/*
 * Keeps a PostsPagerFragment tab strip in step with its pager: on each page change it checks the
 * tab for that position and initializes that page's fragment, which must be a UserTweetsFragment
 * or the cast fails.
 */
package com.pelridex.myaura.fragment;

import android.support.v4.view.ViewPager;

import com.pelridex.myaura.view.NavigationSnsView;

final class NavigationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final PostsPagerFragment pagerFragment;
	private final NavigationSnsView snsView;

	NavigationPageChangeListener(PostsPagerFragment fragment,
			NavigationSnsView snsView) {
		pagerFragment = fragment;
		this.snsView = snsView;
	}

	@Override
	public final void onPageSelected(int position) {
		this.snsView.checkByTag(position);
		UserTweetsFragment activeFragment = (UserTweetsFragment) this.pagerFragment.fragments
				.get(position);
		activeFragment.initialize();
	}
}
