/*
 * Scroll listener that loads older messages when scrolling stops at the top of the list, and
 * pauses image loading while the list moves.
 */
package com.pelridex.myaura;

import android.widget.AbsListView;

final class ChatScrollListener implements AbsListView.OnScrollListener{
	final ChatActivity activity;

	ChatScrollListener(ChatActivity activity){
		this.activity=activity;
	}
	
    @Override
    public final void onScroll(AbsListView view, int firstVisible, int availble, int total) {
    }
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // States 0, 1 and 2 are the AbsListView idle, touch-scroll and fling states. Only the idle
        // state with the first row visible loads more, and only the idle state resumes image
        // loading.
        if ((scrollState == 0) && (view.getFirstVisiblePosition() == 0)) {
        	this.activity.loadMoreMessages();
        }
        switch (scrollState) {
        case 0:
            MyAuraApplication.getImageLoader().resume();
            break;
        case 1:
            MyAuraApplication.getImageLoader().pause();
            break;
        case 2:
            MyAuraApplication.getImageLoader().pause();
            break;
        }
    }

}
