package com.nostra13.universalimageloader.core.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets the bitmap on the view as is.<br />
 * Can be used for {@link android.widget.ImageView ImageViews} only.<br />
 */
public final class e implements a {

	@Override
	public Bitmap a(Bitmap bitmap, ImageView imageView) {
		// Nothing is transformed; the returned bitmap is the input itself.
		imageView.setImageBitmap(bitmap);
		return bitmap;
	}
}
