/*
 * Shows a user's favorites as one PeopleListView page per source in a ViewPager, and
 * NavigationSnsView is populated with the same pager and source list. Sources come in this order:
 * the app's own source, then the user's authorized sources, then the rest of the app's SNS list.
 * Only the first page is loaded here.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.adapter.PhotoPagerAdapter;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.Authorization;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.view.NavigationSnsView;
import com.pelridex.myaura.view.PeopleListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AuraUserFavoritesActivity extends BaseActivity {
	private ViewPager viewPager;
	ArrayList<View> pageViews = new ArrayList();
	NavigationSnsView snsNavigationView;
	private AuraUser auraUser;
	private String auraUserId;
	ViewPager.OnPageChangeListener pageChangeListener = new FavoritesPageChangeListener(this);
	private boolean initialized;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);
		auraUser = (AuraUser) getIntent().getSerializableExtra("auraUser");
		snsNavigationView = (NavigationSnsView) findViewById(R.id.sns_navigation);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		auraUserId = getSessionManager().getProfileString("Aura_User_ID");
		ImageButton imageButton = (ImageButton) findViewById(R.id.iv_titleaction);
		imageButton.setVisibility(View.VISIBLE);
		imageButton.setOnClickListener(new AuraUserFavoritesFinishListener(this));
		((TextView) findViewById(R.id.head_title)).setText(R.string.favorites);
		List<Sns> list = MyAuraApplication.getSnsList();
		// auraUser must be in the intent, because its authorizations are read without a null
		// check.
		List<Authorization> authorizations = auraUser.getAuthorizations();
		// Own source first, then the user's authorized sources, then the remaining ones
		List<String> sourceList = new ArrayList();
		// "pelridex" is always the first page.
		sourceList.add("pelridex");
		Iterator itr = authorizations.iterator();
		while (itr.hasNext()) {
			Authorization authorization = (Authorization) itr.next();
			if (authorization.getSource() != null) {
				sourceList.add(authorization.getSource());
			}
		}
		// Authorized sources are added without a duplicate check, while SNS sources are added only
		// when absent. For example, authorizations [a] and SNS [pelridex, a, b] give [pelridex, a,
		// b].
		itr = list.iterator();
		while (itr.hasNext()) {
			Sns sns = (Sns) itr.next();
			if (!sourceList.contains(sns.getSource())) {
				sourceList.add(sns.getSource());
			}
		}
		snsNavigationView.populate(viewPager, sourceList);
		for (int i = 0; i < sourceList.size(); i++) {
			String source = (String) sourceList.get(i);
			// Each page gets the signed-in user id, the viewed user's foreign id, its source and
			// the shared lifecycleTracker.
			PeopleListView view = new PeopleListView(this, auraUserId, auraUser.getForeignId(), source, lifecycleTracker);
			pageViews.add(view);
		}
		viewPager.setAdapter(new PhotoPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Here the first page loads favorites and then its initial page.
		if (!initialized) {
			if (pageViews.size() > 0) {
				PeopleListView view = (PeopleListView) pageViews.get(0);
				view.loadFavorites();
				view.loadInitialPage();
			}
			initialized = true;
		}
	}
}
