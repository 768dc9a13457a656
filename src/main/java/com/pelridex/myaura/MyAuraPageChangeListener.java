/*
 * Keeps MyAuraActivity in step with its ViewPager. The image loader is paused while pages move,
 * and each newly selected page updates the gallery and may trigger work on the people, profile or
 * more fragment. Those fragments are kept in static fields of MyAuraActivity. When a field is
 * still null, the fragment is looked up by the tag that makeFragmentTag builds from the pager id
 * and page index.
 */
package com.pelridex.myaura;

import android.support.v4.view.ViewPager;

import com.pelridex.myaura.fragment.MoreFragment;
import com.pelridex.myaura.fragment.ProfileFragment;
import com.pelridex.myaura.fragment.people.PeopleFragment;

final class MyAuraPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final MyAuraActivity activity;

    MyAuraPageChangeListener(MyAuraActivity myauraactivity) {
        activity = myauraactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // States 1 and 2 (dragging, settling) pause the image loader, and state 0 (idle) resumes
        // it.
        switch (state) {
            case 1:
                MyAuraApplication.getImageLoader().pause();
                break;
            case 2:
                MyAuraApplication.getImageLoader().pause();
                break;
            case 0:
                MyAuraApplication.getImageLoader().resume();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPage = position;
        // The gallery index is the page index plus 500, so page 2 selects gallery item 502. The
        // false argument turns off the selection animation.
        activity.gallery.setSelection(position + 500, false);
        if (position == 2 && activity.peopleShouldLoad) {
            if (MyAuraActivity.peopleFragment == null) {
                MyAuraActivity.peopleFragment = (PeopleFragment) activity.getSupportFragmentManager().findFragmentByTag(MyAuraActivity.makeFragmentTag(activity.viewPager.getId(), 2));
            }
            // If the people fragment cannot be found yet, peopleShouldLoad stays set, so a later
            // visit to page 2 tries again. Otherwise navigationHandler runs after 1.5 seconds and
            // the flag is cleared.
            if (MyAuraActivity.peopleFragment != null) {
                activity.uiHandler.postDelayed(activity.navigationHandler, 1500L);
                MyAuraActivity.clearPeopleShouldLoad(activity);
            }
        }
        if (position == 4 && MyAuraApplication.isSessionReady()) {
            if (MyAuraActivity.moreFragment == null) {
                MyAuraActivity.moreFragment = (MoreFragment) activity.getSupportFragmentManager().findFragmentByTag(MyAuraActivity.makeFragmentTag(activity.viewPager.getId(), 4));
            }
            if (MyAuraActivity.moreFragment != null) {
                MyAuraActivity.moreFragment.markAuthorized();
            }
        }
        if (position == 3 && MyAuraApplication.guideShown) {
            if (MyAuraActivity.meFragment == null) {
                MyAuraActivity.meFragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(MyAuraActivity.makeFragmentTag(activity.viewPager.getId(), 3));
            }
            if (MyAuraActivity.meFragment != null) {
                MyAuraActivity.meFragment.refresh();
            }
            // guideShown is reset even when the profile fragment was not found, so the refresh
            // happens at most once per setting of the flag.
            MyAuraApplication.guideShown = false;
        }
    }
}
