/*
 * Hosts a posts list for one person under a titled header with a back button. An AuraUser
 * peopleDetail extra takes priority and goes to PostsPagerFragment; otherwise a People extra goes
 * to UserTweetsFragment with shouldLoadData set to true. Both fragments receive their person under
 * the "people" argument key. With neither extra, the body container stays empty.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.fragment.PostsPagerFragment;
import com.pelridex.myaura.fragment.UserTweetsFragment;

public class PeoplePostsActivity extends FragmentActivity {
	private People people;
	private AuraUser peopleDetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_people_posts);
		((TextView) findViewById(R.id.title)).setText(R.string.posts);
		ImageButton backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new PeoplePostsBackListener(this));

		this.people = (People) this.getIntent().getSerializableExtra("people");
		this.peopleDetail = (AuraUser) getIntent().getSerializableExtra("peopleDetail");
		if (people != null || peopleDetail != null) {
			if (peopleDetail != null) {
				Bundle arguments = new Bundle();
				arguments.putSerializable("people", peopleDetail);
				PostsPagerFragment postsFragment = (PostsPagerFragment) Fragment
						.instantiate(this,
								PostsPagerFragment.class.getName(), arguments);
				// replace, rather than add, leaves exactly one fragment in body_container.
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.body_container, postsFragment).commit();
			} else {
				Bundle arguments = new Bundle();
				arguments.putSerializable("people", people);
				arguments.putBoolean("shouldLoadData", true);
				UserTweetsFragment tweetsFragment = (UserTweetsFragment) Fragment
						.instantiate(this,
								UserTweetsFragment.class.getName(), arguments);
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.body_container, tweetsFragment).commit();	
			}
		}
	}

}
