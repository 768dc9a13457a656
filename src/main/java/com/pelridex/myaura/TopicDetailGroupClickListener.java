/*
 * Opens the group main screen for the Group held in the clicked view's tag, sent as the group
 * extra. The topic screen's input panel is closed first.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.bean.Group;

final class TopicDetailGroupClickListener implements View.OnClickListener{
	final TopicDetailActivity activity;
	
	TopicDetailGroupClickListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Group group = (Group)v.getTag();
		Intent intent = new Intent(activity, GroupMainActivity.class);
		intent.putExtra("group", group);
		TopicDetailActivity.closeInputPanel(activity);
		activity.startActivity(intent);
	}

}
