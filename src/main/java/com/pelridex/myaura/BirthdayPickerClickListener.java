/*
 * Opens the birthday date picker at the stored birthday, or at today's date eighteen years back
 * when no birthday is set.
 */
package com.pelridex.myaura;

import android.view.View;

import java.util.GregorianCalendar;

final class BirthdayPickerClickListener
implements View.OnClickListener {
    final CompleteUserInfoActivity activity;

    BirthdayPickerClickListener(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        GregorianCalendar calendar = new GregorianCalendar();
        // Field 1 is Calendar.YEAR, so this moves today back 18 years to get the fallback date.
        calendar.add(1, -18);
        long presetTime = calendar.getTimeInMillis();
        calendar.setTimeInMillis(this.activity.user.getProfile().getBirthday() != null ? this.activity.user.getProfile().getBirthday().getTime() : presetTime);
        // Any exception from showing the picker is only printed, so a click can end with no picker
        // shown.
        try {
            this.activity.showDatePicker(calendar);
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
