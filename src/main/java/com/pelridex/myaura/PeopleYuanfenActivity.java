/*
 * Shows a suggestion card for the person passed as the people extra, filling the header, avatar
 * background, relation text, count text, rating, network logo and gender icon from that People
 * object. Without a person it finishes and shows a toast. Taps go to listener classes; openProfile
 * and startChat are protected entry points that open the detail screen or a chat. startChat either
 * opens ChatActivity with a PeopleMessage or asks the session manager to authorise the person's
 * source. onDestroy detaches background drawable callbacks across the frame view tree and empties
 * its groups.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.base.RoundedBitmapDisplayer;
import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.service.PeopleMessage;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.ProfileViewBuilder;

public class PeopleYuanfenActivity extends BaseActivity{
	private People people;
	/**
	 * Kept so that onDestroy can release its view tree; it stays null when no person was given and
	 * is set to null after release.
	 */
	private ImageView frameView;
	private ImageView backgroundView;
	private AuraNotification notification;
	
	
	/**
	 * Visits the tree depth first, clearing each background drawable's callback so the drawable no
	 * longer holds its view. Each group's children are removed only after all of them have been
	 * visited; removing them first would leave the loop nothing to visit.
	 */
	private void recycleViews(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				this.recycleViews(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}	
	

	/**
	 * Opens PeopleDetailActivity with this same People object as its people extra.
	 */
	protected final void openProfile() {
		Intent intent = new Intent(this,PeopleDetailActivity.class);
		intent.putExtra("people", people);
		startActivity(intent);
	}

	/**
	 * Chat opens only for "pelridex" users or an authorised network source. Otherwise
	 * authorisation for that source is requested and no chat opens.
	 */
	protected final void startChat() {
		this.getSessionManager();
		if (AppHelper.isAuthorizedSns(people.getSource())
					|| "pelridex".equals(people.getSource())) {
				Intent intent = new Intent(this, ChatActivity.class);
				PeopleMessage m = new PeopleMessage();
				m.setUserId(people.getForeignId());
				m.setAvatar(people.getProfile().getScreenName());
				m.setPhone(people.getProfile().getIdName());
				m.setSource(people.getSource());
				m.setNickname(people.getProfile().getAvatarUrl());
				m.setStatusText(people.getLastActivity());
				m.setRemark(people.getLastActivityId());
				// The cast to Parcelable is checked at runtime, so PeopleMessage must implement
				// Parcelable or this line throws ClassCastException.
				intent.putExtra("peopleMessage", (android.os.Parcelable) m);
				startActivity(intent);
			} else {
				this.getSessionManager().authorize(people.getSource());
			}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peopleyuanfen);
		this.people = (People) this.getIntent().getSerializableExtra("people");
		this.notification = (AuraNotification) this.getIntent().getSerializableExtra("notif");
		if(this.people!=null){
			try{
				long leijia = people.getGuanxi().getStats().getTimes();
				if(leijia==0){
					leijia = people.getGuanxi().getStats().getTotalTimes();
				}
			}catch(Exception e){
				
			}
		}
		
		ImageButton backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new PeopleYuanfenBackListener(this));
				
		// finish only schedules the close, so the toast shown after it still appears.
		if (this.people==null) {
			this.finish();
			this.showToast(R.string.yuanfen_user_notfound);
		} else {
			Button userButton = (Button)findViewById(R.id.more);
			userButton.setVisibility(View.VISIBLE);
			userButton.setText(R.string.profile_title);
			userButton.setOnClickListener(new PeopleYuanfenRetryListener(this));
			frameView = (ImageView)findViewById(R.id.coindframe);			
			((TextView) findViewById(R.id.title))
					.setText(R.string.yuanfen_suggestion);
			int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
			View profileHeader = findViewById(R.id.profile_header); 
			// The header keeps a 480:367 ratio to the screen width, e.g. a width of 720 gives
			// 720*1.0/480*367 = 550.5, truncated to 550.
			LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth,(int)(screenWidth*1.0/480*367));
			profileHeader.setLayoutParams(headerParams);

			frameView.setBackgroundResource(R.drawable.coinframe_bg);
			backgroundView = (ImageView)findViewById(R.id.coin_background);
			// The default yuanfen background is shown while loading, for an empty URI and on
			// failure; the image is cached in memory and on disc and drawn by a
			// RoundedBitmapDisplayer built with 10.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_background_yuanfen)
			.displayer(new RoundedBitmapDisplayer(10))
			.showImageForEmptyUri(R.drawable.default_background_yuanfen)
			.showImageOnFail(R.drawable.default_background_yuanfen).cacheInMemory()
			.cacheOnDisc().build();
			MyAuraApplication.getImageLoader().displayImage(people.getProfile().getAvatarUrl(),backgroundView,options);
			backgroundView.setOnClickListener(new PeopleYuanfenReloadListener(this));
			TextView recLabel = (TextView)findViewById(R.id.recommendation_label);
			String relationText = "";
			// If building the relation text throws, the label shows empty HTML; LinkMovementMethod
			// makes links in the HTML clickable.
			try {
				relationText = ProfileViewBuilder.buildRelationText(people);
			} catch (Exception e) {
				e.printStackTrace();
			}
			recLabel.setText(Html.fromHtml(relationText));	
			recLabel.setMovementMethod(LinkMovementMethod.getInstance());
			TextView relationship = (TextView)findViewById(R.id.yuanfen_tips);
			long times = people.getGuanxi().getStats().getTimes();
			String yuanfenFormat = getString(R.string.yuanfen_string_format);
			// Every X in the format string is replaced by the times count, e.g. "X times" with
			// times 3 gives "3 times".
			String yuanfen = yuanfenFormat.replaceAll("X",times+"");
			relationship.setText(yuanfen);
			TextView userName = (TextView)findViewById(R.id.people_username);
			TextView usersex = (TextView)findViewById(R.id.people_sex);
			TextView userLocation = (TextView)findViewById(R.id.people_location);
			
			userName.setText(people.getScreenName());		
			String unknown = getString(R.string.unknown);
			String location ="";
			// The unknown text is used only when the profile location equals the empty string.
			if(!"".equals(people.getProfile().getLocation())){
				location = people.getProfile().getLocation();
			}else{
				location = unknown;
			}
		    usersex.setText(getString(R.string.profile_location_title)+" "+location);
			// A null geo, or a cityId of -1, shows unknown; otherwise the profile's city is shown.
			if(people.getGeo()==null || people.getGeo().getCityId()==-1){
				userLocation.setText(getString(R.string.user_location_title)+" "+getString(R.string.unknown));
			}else{
				userLocation.setText(getString(R.string.user_location_title)+" "+people.getProfile().getCity());
			}
			RatingBar rating = (RatingBar)findViewById(R.id.relationship_rating);
			float leiji = people.getGuanxi().getStats().getRating();
			rating.setRating(leiji);
			ImageView auraButton = (ImageView)findViewById(R.id.yuanfen_yinyang);	
			// A rating of at least 1 shows the counts image with no click listener; a rating below
			// 1 shows the aura image and opens the aura through PeopleYuanfenOpenAuraListener.
			if(leiji>=1){
				auraButton.setImageResource(R.drawable.yuanfen_nums_button);
			}else{
				auraButton.setImageResource(R.drawable.yuanfen_aura_button);
				auraButton.setOnClickListener(new PeopleYuanfenOpenAuraListener(this));
			}
		    ImageView imageView = (ImageView)findViewById(R.id.network_user_image);
		    int resId = ImageUtils.getNetworkLogo(people.getSource());
		    // A result of -1 means no logo for this source, so the image keeps its layout default.
		    if(resId!=-1){
				imageView.setImageResource(resId);		    	
		    }
		    
		    ImageView sexImage = (ImageView)findViewById(R.id.network_user_sex);
		    int sexType = people.getProfile().getGender();                               
		    // Gender 0 hides the icon, 1 shows female and 2 shows male; any other value leaves the
		    // icon as set in the layout.
		    if(sexType==0){
		    	sexImage.setVisibility(View.GONE);
		    }else if(sexType==1){
		    	sexImage.setVisibility(View.VISIBLE);
		    	sexImage.setImageResource(R.drawable.female); 
		    }else if(sexType==2){
		    	sexImage.setVisibility(View.VISIBLE);
		    	sexImage.setImageResource(R.drawable.male);
		    }
		   ImageButton moreButton = (ImageButton)findViewById(R.id.yuanfen_more);
		   moreButton.setOnClickListener(new PeopleYuanfenMoreListener(this));
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(frameView!=null){
			this.recycleViews(frameView);
			frameView = null;			
		}
		// Requests a collection after the views are released; the VM may ignore the request.
		System.gc();
	}
}
