/*
 * On a true result, asks the topic screen to delete the topic; on a false result nothing happens.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

final class TopicDetailPermissionListener implements ResultCallback{
	final TopicDetailActivity activity;
	
	TopicDetailPermissionListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean valid) {
		if(valid){
			activity.deleteTopic();
		}
	}

}
