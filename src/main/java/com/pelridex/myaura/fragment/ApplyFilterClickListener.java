/*
 * Saves the networks chosen in the filter popup as a comma-separated profile string, then reloads
 * the timeline with that filter.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.util.AnalyticsHelper;

final class ApplyFilterClickListener implements View.OnClickListener {
    final TimelineFragment fragment;

    ApplyFilterClickListener(TimelineFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismissPopup();
        String sns = "";
        for (String s : fragment.selectedSns) {
            sns = new StringBuilder(String.valueOf(sns)).append(",").append(s).toString();
        }
        // Each name was added with a leading comma, so the first character is dropped. For
        // example, {a, b} gives ",a,b" and then "a,b", and an empty set saves "". The order
        // follows the HashSet, so it is not fixed.
        if (sns.length() > 0) {
            sns = sns.substring(1);
        }
        fragment.localStore.saveProfileString("timeline_sns_config", sns);
        fragment.refreshTimeline();
        AnalyticsHelper.trackEvent(fragment.getActivity(), "timelineFilter");
    }
}
