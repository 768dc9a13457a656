/*
 * Maps the gender radio buttons to the fragment's gender code ("all", "m" or "f"), which
 * saveSearchCondition later stores, and logs each change as an analytics event.
 */
package com.pelridex.myaura.fragment.people;

import android.widget.RadioGroup;

import com.pelridex.myaura.R;
import com.pelridex.myaura.util.AnalyticsHelper;

final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final PeopleFragment fragment;

	GenderCheckedListener(PeopleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves gender unchanged, but the current value is still logged.
		switch (checkedId) {
		case R.id.radio_all:
			fragment.gender = "all";
			break;

		case R.id.radio_male:
			fragment.gender = "m";
			break;

		case R.id.radio_female:
			fragment.gender = "f";
			break;
		}
		AnalyticsHelper.trackEventLabel(fragment.getActivity(), "radioGender", fragment.gender);
	}
}
