/*
 * Routes menu item indexes to topic screen actions: 0 shows the delete confirmation, 1 switches
 * notification by the topic's push flag, 2 calls removeFromMyTopics, 3 shows the multi-choice
 * dialog, and 4 opens the content report. Any other index does nothing.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.view.MenuItemSelectListener;
import com.pelridex.myaura.view.TabItem;

final class TopicDetailMenuItemListener implements MenuItemSelectListener{
	final TopicDetailActivity activity;
	
	TopicDetailMenuItemListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(TabItem item) {
		switch (item.getIndex()) {
		case 0:
			activity.showDeleteConfirm();
			break;
		case 1:
			if(activity.topic.isPush()){
				activity.removeNotification();
			}else{
				activity.addNotification();
			}
			break;
		case 2:
			activity.removeFromMyTopics();
			break;
		case 3:
			activity.multiChoiceDialog.show();
			break;
		case 4:
			activity.showContentReport();
			break;
		}
	}

}
