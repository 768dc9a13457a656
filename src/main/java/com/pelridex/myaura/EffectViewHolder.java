/*
 * Caches a row's icon and label views for EffectAdapter. The byte argument of the package
 * constructor is ignored.
 */
package com.pelridex.myaura;

import android.widget.ImageView;
import android.widget.TextView;

final class EffectViewHolder {

	public ImageView icon;
	public TextView label;
	final EffectAdapter adapter;
    private EffectViewHolder(EffectAdapter effectadapter) {
        adapter=effectadapter;
    }

    EffectViewHolder(EffectAdapter effectadapter, byte unused) {
        this(effectadapter);
    }

}
