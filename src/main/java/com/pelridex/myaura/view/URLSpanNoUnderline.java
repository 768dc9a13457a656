/*
 * Keeps URLSpan's link color and click handling, then turns the underline off after the base
 * styling.
 */
package com.pelridex.myaura.view;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Link span drawn without the underline.
 */
public class URLSpanNoUnderline extends URLSpan {
	public URLSpanNoUnderline(String url) {
		super(url);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
}
