/*
 * Shows the user's topics by placing a GroupTopicFragment in the fragment container, under a title
 * bar with a back button.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.fragment.GroupTopicFragment;

public class MyTopicsActivity extends FragmentActivity {

	public MyTopicsActivity() {
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final FragmentActivity activity = this;
		this.setContentView(R.layout.activity_my_topic);
		ImageButton backButton = (ImageButton) this.findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new MyTopicsBackListener(this));
		((TextView) this.findViewById(R.id.title_text)).setText(R.string.my_topic_message);
		// Added only on a fresh start; after recreation the fragment manager restores the existing
		// fragment.
		if (savedInstanceState == null) {
			// The viewed Channel travels through the activity's intent extra "channel", while the
			// fragment's own arguments carry only "loadData".
			Channel channel = new Channel();
			channel.markViewed();
			
			// Create the list fragment and add it as our sole content.
			activity.getIntent().putExtra("channel", channel);
			Bundle args = new Bundle();
			args.putBoolean("loadData", true);
			GroupTopicFragment list = (GroupTopicFragment) Fragment
					.instantiate(this, GroupTopicFragment.class.getName(), args);
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.fragment_container, list).commit();
		}
	}
}
