/*
 * Refreshes the side menu fragment's badges every time the sliding menu opens.
 */
package com.pelridex.myaura;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

final class MainMenuOpenListener implements SlidingMenu.OnOpenListener{

    final MainActivity activity;

    MainMenuOpenListener(MainActivity mainActivity) {
        activity=mainActivity;
    }

    @Override
	public final void onOpen() {
        activity.sideMenuFragment.refreshBadges();
	}

}
