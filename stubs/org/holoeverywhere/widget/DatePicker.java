// Stand-in for HoloEverywhere's DatePicker: the framework's DatePicker under the library's name.
package org.holoeverywhere.widget;

import android.content.Context;

public class DatePicker extends android.widget.DatePicker {

	public DatePicker(Context context) {
		super(context);
	}
}
