/*
 * Shows one group's details: the header carries the group name from the "group" intent extra, and
 * the content area holds a GroupInfoFragment created with a "loadData" true argument. The activity
 * is registered on the application event bus from onCreate until onDestroy. When a "JOINED_GROUP"
 * string arrives, it hands the same group, now marked joined, and the channel to GroupMainActivity
 * and closes itself.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.fragment.GroupInfoFragment;

public class GroupDetailActivity extends FragmentActivity {
	
	private Group group;
	private Channel channel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_detail);
		
		ImageButton closeButton = (ImageButton) findViewById(R.id.header_close);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new GroupDetailCloseClickListener(this));
		
		// Both extras are read directly; the title line below needs "group" to be present, while
		// "channel" is only passed on and may be null.
		group = (Group) getIntent().getSerializableExtra("group");
		channel = (Channel) getIntent().getSerializableExtra("channel");

		TextView titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText(group.getName());
		// The fragment is added only on first creation; after recreation the fragment manager
		// restores the existing one, and replacing it would throw away its restored state.
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
            args.putBoolean("loadData", true);
            GroupInfoFragment infoFragment = (GroupInfoFragment) Fragment.instantiate(this, 
            		GroupInfoFragment.class.getName(), args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, 
            		infoFragment).commit();
		}
		MyAuraApplication.eventBus.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyAuraApplication.eventBus.unregister(this);
	}
	
	public void onEvent(String event) {
		// Finishing before starting GroupMainActivity keeps this screen off the back stack, and
		// setJoined runs before the group is serialized into the new intent, so the next screen
		// sees it as joined.
		if ("JOINED_GROUP".equals(event)) {
			finish();
			Intent intent = new Intent(this, GroupMainActivity.class);
			group.setJoined(true);
			intent.putExtra("group", group);
			intent.putExtra("channel", channel);
			startActivity(intent);
		}
	}
}
