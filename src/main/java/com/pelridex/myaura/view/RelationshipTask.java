/*
 * Fetches how the user relates to the shown person and renders it. The background call goes to the
 * relation API with the user id, foreign id and source. The result either fills a plain
 * description or builds relation rows plus a star rating. Loading is hidden in every outcome, and
 * the content layout is shown on both success and failure.
 */
package com.pelridex.myaura.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.pelridex.myaura.R;
import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Guanxi;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ProfileViewBuilder;

import java.util.Map;

import org.json.JSONObject;

final class RelationshipTask extends BaseAsyncTask {
	
	final PeopleView owner;
	
	RelationshipTask(PeopleView peopleView) {
		super();
		owner = peopleView;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return AuraApi.getAuraGuanxi(owner.userId, owner.people.getForeignId(), owner.people.getSource());
	}
	
	@Override
	protected final void onPostExecute(Object obj) {
		JsonResponse result = (JsonResponse)obj;
		super.onPostExecute(result);
		// Loading is hidden before the success check, so it never stays on screen.
		owner.loadingLayout.setVisibility(View.GONE);
		if(result.isSuccess()) {
			owner.contentLayout.setVisibility(View.VISIBLE);
			try {
				JSONObject dataJson = (JSONObject) result.getData();
				// Null data leaves the content visible but empty.
				if(dataJson != null) {
					Guanxi relationShip = JsonMapper.fromJson(Guanxi.class, dataJson);
					Map<Integer,String> perspectiveList = ProfileViewBuilder.buildRelationMap(owner.people, relationShip);
					// key 991 carries a plain description instead of relation rows
					if (perspectiveList.containsKey(991) || perspectiveList.size() == 0) {
						String description = (String) perspectiveList.get(991);
						// A missing or empty description falls back to the fixed no-relationship
						// string.
						if (TextUtils.isEmpty(description)) {
							owner.descriptionText.setText(R.string.people_view_meet_no_relationship);
						} else {
							owner.descriptionText.setText(Html.fromHtml(description));
						}
						owner.descriptionText.setVisibility(View.VISIBLE);
					} else {
						LinearLayout aspectsLayout = (LinearLayout) owner.findViewById(R.id.people_view_aspect_layout);
						ProfileViewBuilder.showRelationRows(owner.getContext(), perspectiveList, aspectsLayout);
						// The rating is normalized before its stars are read, so both values below
						// come from the normalized rating.
						relationShip.getRating().normalize();
						float starCount = relationShip.getRating().getStars();
						// A rating of 3.6 gives 4 star slots with 3.6 of them filled.
						int starInt = Math.round(starCount);
						owner.ratingBar.setNumStars(starInt);
						owner.ratingBar.setRating(starCount);
						// The divider appears only for a nonzero rating.
						if(starCount != 0) {
							owner.divider.setVisibility(View.VISIBLE);
						}
					}
				}
			} catch (DataConvertException e) {
				// A mapping failure shows the network error while the content layout stays
				// visible.
				e.printStackTrace();
				owner.preferences.showNetworkError();
			}
		} else {
			// A failed response shows an empty rating and no error message.
			owner.ratingBar.setRating(0);
			owner.contentLayout.setVisibility(View.VISIBLE);
		}
	}

}
