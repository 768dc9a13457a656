package com.pelridex.myaura.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Supplies the emoticon images of the HTML that EmojiHelper.toImageHtml builds, whose img
 * sources are drawable resource ids.
 */
public final class HtmlImageGetter implements Html.ImageGetter {

	private final Context context;

	public HtmlImageGetter(Context context) {
		this.context = context;
	}

	/**
	 * The drawable at its own size, or null for a source that is not a resource id.
	 */
	@Override
	public Drawable getDrawable(String source) {
		try {
			Drawable drawable = context.getResources().getDrawable(Integer.parseInt(source.trim()));
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		} catch (Exception e) {
			return null;
		}
	}
}
