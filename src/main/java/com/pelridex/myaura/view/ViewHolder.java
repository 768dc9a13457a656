/*
 * Holds a popup row's icon and label views so that they are looked up once per row.
 */
package com.pelridex.myaura.view;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView icon;
	TextView label;
}
