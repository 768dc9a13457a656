/*
 * Takes the date chosen in the birthday picker, stores it as the profile birthday and writes its
 * formatted form into the birthday field.
 */
package com.pelridex.myaura;

import java.util.GregorianCalendar;

import org.holoeverywhere.app.DatePickerDialog;
import org.holoeverywhere.widget.DatePicker;

import com.pelridex.myaura.util.DateUtils;

final class BirthdayDateSetListener
implements DatePickerDialog.OnDateSetListener {
    final CompleteUserInfoActivity activity;

    BirthdayDateSetListener(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Only year, month and day are given, so the time of day is midnight in the default time
        // zone.
        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        this.activity.user.getProfile().setBirthday(calendar.getTime());
        this.activity.birthdayField.setText((CharSequence)DateUtils.formatDate(calendar.getTime()));
    }
}
