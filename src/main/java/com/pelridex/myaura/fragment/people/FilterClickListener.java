/*
 * Handles the filter panel's search button. It closes the popup, stores the chosen networks as a
 * comma-joined profile string, and reloads people when a search location is known.
 */
package com.pelridex.myaura.fragment.people;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.config.AppEvents;
import com.pelridex.myaura.util.AnalyticsHelper;

final class FilterClickListener implements android.view.View.OnClickListener {
	final PeopleFragment fragment;

	FilterClickListener(PeopleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		fragment.dismissPopup();
		String sns = "";
		for (String item : fragment.selectedSns) {
			sns += "," + item;
		}
		// Each item is prefixed with a comma, so the leading one is cut. For example, {"a","b"}
		// builds ",a,b" and saves "a,b"; an empty set saves "". The order follows the HashSet's
		// iteration.
		if (sns.length() > 0) {
			sns = sns.substring(1);
		}
		fragment.settings.saveProfileString("people_sns_config", sns);

		// Without a search location, only the network setting is saved and nothing reloads.
		if (fragment.searchLocation != null) {
			fragment.saveSearchCondition();
			MyAuraApplication.eventBus.post(AppEvents.START_LOADING);
			fragment.loadPeopleAt(fragment.searchLocation);
		}
		AnalyticsHelper.trackEvent(fragment.getActivity(), "peopleFilter");
	}
}
