/*
 * Applies a date chosen in the picker to the profile being edited in AuraUserEditActivity: it
 * stores the birthday, shows it formatted, selects the zodiac option matching that date and marks
 * the profile as changed.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.util.DateUtils;
import com.pelridex.myaura.util.ImageUtils;

import java.util.GregorianCalendar;

import org.holoeverywhere.app.DatePickerDialog;
import org.holoeverywhere.widget.DatePicker;

final class AuraUserDateSetListener implements DatePickerDialog.OnDateSetListener {
    final AuraUserEditActivity activity;

    AuraUserDateSetListener(AuraUserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int year, int month,
            int day) {
        GregorianCalendar cal = new GregorianCalendar(year, month, day);
        activity.auraUser.getProfile().setBirthday(cal.getTime());
        activity.birthdayView.setText(DateUtils.formatDate(cal.getTime()));
        int idx = ImageUtils.getZodiacIndex(cal);
        activity.optionOneView.setText(activity.optionOneNames[idx]);
        // The numeric index is kept as the view's tag, next to the displayed name.
        activity.optionOneView.setTag(Integer.valueOf(idx));
        activity.markProfileChanged();
    }
}
