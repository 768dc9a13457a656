// Stand-in for HoloEverywhere's ProgressBar: the framework's ProgressBar under the library's name (for layouts).
package org.holoeverywhere.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressBar extends android.widget.ProgressBar {

	public ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
