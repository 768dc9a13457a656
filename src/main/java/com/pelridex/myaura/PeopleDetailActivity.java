/*
 * Shows a person's detail screen. The person comes either from the id, source and name query
 * parameters of a data URI or from a serialized people extra. onCreate fills the generic layout's
 * header, wires the back and menu buttons to listener classes, and adds a PeopleProfileView for
 * "pelridex" sources or a PeopleView for any other source. showMenu builds the options menu, whose
 * blacklist item changes with the person's blacklist state. addToBlacklist and removeFromBlacklist
 * send GET requests keyed by the current user id and the person's foreign id and source.
 */
package com.pelridex.myaura;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.ItemPopupMenu;
import com.pelridex.myaura.view.PeopleProfileView;
import com.pelridex.myaura.view.PeopleView;

import java.util.HashMap;

/**
 * 用户详细信息界面用来展示用户详细信息及用户的自定义信息
 */
public class PeopleDetailActivity extends BaseActivity {
	/**
	 * Null when the intent carries neither a data URI nor a people extra; onCreate then skips all
	 * header and body setup.
	 */
	People people;
	private PeopleProfileView bodyView;
	private ImageButton menuButton;
	/**
	 * Sent with the postOrInfo analytics event in onDestroy.
	 */
	private HashMap<String, String> trackingParams = new HashMap<String, String>();
	private LinearLayout container;


	/**
	 * Calls the removeFromBlackList endpoint with the same three parameters as addToBlacklist;
	 * FollowFailCallback receives the result.
	 */
	protected final void removeFromBlacklist() {
		String myAuraId = MyAuraApplication.userId;
		String foreignId = this.people.getForeignId();
		String source = this.people.getSource();
		
		RestRequest request = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraUA/removeFromBlackList"),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("foreignId",foreignId);
		request.addParam("source",source);
		RequestManager.create(this)
				.execute(request, new FollowFailCallback(this));
	}

	/**
	 * Item 2 uses one id for both blacklist labels: it reads remove when the person is already
	 * blacklisted, and add otherwise, including when people is null.
	 */
	protected final void showMenu(View targetElement) {
		ItemPopupMenu menu = new ItemPopupMenu(this);
		menu.setItemSelectListener(new PeopleDetailMenuListener(this));
		menu.addItem(0, R.string.change_user_class_relationship_menu);
		if (people!=null && people.isInBlackList()) {
			menu.addItem(2, R.string.remove_from_blacklist_menu);
		} else {
			menu.addItem(2, R.string.add_into_blacklist_menu);
		}
		menu.show(targetElement);
	}

	/**
	 * Calls addIntoBlackList as a GET request; FollowSuccessCallback receives the result.
	 */
	protected final void addToBlacklist() {
		String myAuraId = MyAuraApplication.userId;
		String foreignId = this.people.getForeignId();
		String source = this.people.getSource();
	
		RestRequest request = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraUA/addIntoBlackList"),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("foreignId",foreignId);
		request.addParam("source",source);
		RequestManager.create(this)
				.execute(request, new FollowSuccessCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = this.getIntent().getData();
	
		// A data URI takes priority over the extra and yields a minimal People with only foreign
		// id, source and screen name, e.g. ?id=42&source=pelridex&name=x; any parameter that is
		// absent stays null.
		if(data!=null){
			this.people = new People();
			String id = data.getQueryParameter("id");
        	String source = data.getQueryParameter("source");
        	String name = data.getQueryParameter("name");
        	people.setForeignId(id);
        	people.setSource(source);
        	Profile pe = new Profile();
        	pe.setScreenName(name);
        	people.setProfile(pe);
		}else{
			this.people = (People) this.getIntent().getSerializableExtra(
			"people");	
		}
		
		// The layout is set even when people is null, so the generic frame still shows.
		setContentView(R.layout.activity_generic);

		if (people != null) {
			((TextView) findViewById(R.id.title))
					.setText(R.string.profile_title);
			ImageButton backButton = (ImageButton) findViewById(R.id.back_button);
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(new PeopleDetailBackListener(this));
			 menuButton = (ImageButton) findViewById(R.id.menu_button);
			menuButton.setImageResource(R.drawable.btn_selector_options);
			menuButton.setOnClickListener(new PeopleDetailMoreListener(this));
			// The options menu appears only for "pelridex" users. Otherwise the button keeps its
			// visibility from the layout.
			if ("pelridex".equals(people.getSource())) {
				menuButton.setVisibility(View.VISIBLE);	
			}

			container = (LinearLayout) findViewById(R.id.body_container);

			// "pelridex" users get the profile view with a user callback; other sources get the
			// plainer PeopleView.
			if ("pelridex".equals(people.getSource())) {
				PeopleDetailUserCallback callback = new PeopleDetailUserCallback(
						this);
				bodyView = new PeopleProfileView(this,
						people, lifecycleTracker,
						callback);
				container.addView(bodyView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			} else {

				PeopleView layout = new PeopleView(
						this, people, lifecycleTracker);
				container.addView(layout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AnalyticsHelper.trackEventWithParams(this, "postOrInfo",
				this.trackingParams);
	}
}
