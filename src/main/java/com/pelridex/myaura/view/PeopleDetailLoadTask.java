/*
 * Loads the full detail of the person in the background and fills the PeopleView with it. Loading
 * is shown before the request and hidden after it. A successful response is mapped into person,
 * which then drives visibility, labels, counts, avatar and border colour. Mapping failures and
 * failed responses go to the preferences error handlers.
 */
package com.pelridex.myaura.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ProfileViewBuilder;

import org.json.JSONObject;

final class PeopleDetailLoadTask extends BaseAsyncTask {
	
	final PeopleView owner;
	private String source;
	private String foreignId;

	/**
	 * Source and foreign id are read from people at construction, so the request uses the values
	 * at that moment.
	 */
	public PeopleDetailLoadTask(PeopleView peopleView) {
		super();
		owner = peopleView;
		source = owner.people.getSource();
		foreignId = owner.people.getForeignId();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return PeopleApi.getPeopleDetail(owner.userId, source, foreignId);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		JsonResponse response = (JsonResponse) result;
		super.onPostExecute(response);
		owner.adapter.hideLoading();
		if(response.isSuccess()) {
			// The header and both list layouts are revealed on success even if mapping later
			// yields nothing.
			owner.header.setVisibility(View.VISIBLE);
			owner.findViewById(R.id.people_view_follower_list_layout).setVisibility(View.VISIBLE);
			owner.findViewById(R.id.people_view_following_list_layout).setVisibility(View.VISIBLE);
			try {
				// Replaces person on every successful load. A null result skips all remaining
				// updates.
				owner.person = JsonMapper.fromJson(People.class, (JSONObject)response.getData());
				if(owner.person != null) {
					// Copies the fresh profile into people, so listeners reading people see the
					// loaded avatar.
					owner.people.setProfile(owner.person.getProfile());
					// The direct layout is revealed only for someone other than the user.
					if(!owner.person.getGuanxi().isSelf()) {
						owner.findViewById(R.id.people_view_group_direct_layout).setVisibility(View.VISIBLE);
					}
					// Four listed sources hide the map layout. The self check after it runs last,
					// so it hides the layout for self whatever the source.
					if("kaixin".equals(owner.person.getSource()) || "jiepang".equals(owner.person.getSource()) || "foursquare".equals(owner.person.getSource()) || "renren".equals(owner.person.getSource())) {
						owner.mapLayout.setVisibility(View.GONE);
					} else {
						owner.mapLayout.setVisibility(View.VISIBLE);
					}
					if(owner.person.getGuanxi().isSelf()) {
						owner.mapButton.setVisibility(View.GONE);
						owner.mapLayout.setVisibility(View.GONE);
					} else {
						owner.mapButton.setVisibility(View.VISIBLE);
					}
					
					// A count of zero, or a missing profile, leaves the count view as the layout
					// set it; only positive counts are shown.
					if(owner.person.getProfile() != null && owner.person.getProfile().getFavoritePeoplesCount() > 0) {
						owner.followCountText.setText(owner.person.getProfile().getFavoritePeoplesCount()+"");
						owner.followCountText.setVisibility(View.VISIBLE);
					}
					
					if(owner.person.getProfile() != null && owner.person.getProfile().getFollowersCount() > 0) {
						owner.fansCountText.setText(owner.person.getProfile().getFollowersCount()+"");
						owner.fansCountText.setVisibility(View.VISIBLE);
					}
					
					if(owner.person.getProfile() != null) {
						// The signature is rendered as HTML. A logo id of -1 means the source has
						// no logo, and the icon is left unchanged.
						owner.signatureText.setText(Html.fromHtml(owner.person.getProfile().getSignature()));
						int resId = ImageUtils.getNetworkLogo(owner.people.getSource());
						if(resId != -1) {
							owner.sourceIcon.setImageResource(resId);
						}
					}
					
					if(owner.person.getGuanxi().isFollowing()) {
						// The label follows person's relation; FollowTask and UnfollowTask switch
						// it again later.
						owner.mapButton.setText(R.string.people_view_unmap);
					} else {
						owner.mapButton.setText(R.string.people_view_map);
					}
					
					if(owner.person.getProfile() != null) {
						// An empty or null name falls back to a fixed string.
						if(!TextUtils.isEmpty(owner.person.getProfile().getName())) {
							owner.nameText.setText(Html.fromHtml(owner.person.getProfile().getName()));
						} else {
							owner.nameText.setText(R.string.frequent_name);
						}
						
						// The avatar is loaded and made clickable only when the view does not
						// already have one.
						if(!owner.hasAvatar) {
							MyAuraApplication.getImageLoader().displayImage(owner.person.getProfile().getAvatarUrl(), owner.avatarImage, owner.displayOptions);
							owner.avatarImage.setOnClickListener(new PeopleDetailHeadImageListener(this));
						}
						
						ProfileViewBuilder.showProfileRows(owner.person.getProfile(), owner.actionLayout);
						
						// Gender values 0, 1 and 2 choose three border drawables. Any other value
						// leaves the background unchanged.
						int relation = owner.person.getProfile().getGender();
						if(relation == 0) {
							owner.avatarImage.setBackgroundResource(R.drawable.head_border_gang);
						} else if(relation == 1) {
							owner.avatarImage.setBackgroundResource(R.drawable.head_border_purple);
						} else if(relation == 2) {
							owner.avatarImage.setBackgroundResource(R.drawable.head_border_yellow);
						}
					}
					
					// Rebinds the view only when the person is connected and needsLoading is
					// false.
					if(owner.person.getGuanxi().isConnected() && !owner.needsLoading) {
						owner.bindPeople(owner.person);
					}
					
				}
			} catch (DataConvertException e) {
				e.printStackTrace();
				owner.preferences.showNetworkError();
			}
		} else {
			owner.preferences.handleResponseError(response);
		}
	}

	@Override
	protected final void onPreExecute() {
		// Loading is shown before the base class's own pre-execute step runs.
		owner.adapter.showLoading();
		super.onPreExecute();
	}
	
}
