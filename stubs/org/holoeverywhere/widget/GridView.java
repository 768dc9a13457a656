// Stand-in for HoloEverywhere's GridView: the framework's GridView under the library's name.
package org.holoeverywhere.widget;

import android.content.Context;

public class GridView extends android.widget.GridView {

	public GridView(Context context) {
		super(context);
	}
}
