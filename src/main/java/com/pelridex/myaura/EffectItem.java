/*
 * Plain holder for one image effect: its code, display title and icon, plus the owning activity.
 * The byte constructor ignores its argument and delegates to the private one.
 */
package com.pelridex.myaura;

import android.graphics.drawable.Drawable;

final class EffectItem {

	public String code;
	public String title;
	public Drawable icon;
	final ImageEffectActivity owner;
	
	private EffectItem(ImageEffectActivity imageEffectActivity) {
        owner=imageEffectActivity;
    }

	EffectItem(ImageEffectActivity imageEffectActivity, byte unused) {
        this(imageEffectActivity);
    }

}
