/*
 * Universal Image Loader displayer that rounds the corners of a loaded bitmap before it reaches
 * the ImageView. display passes the bitmap, the view and the radius to a. a picks source and
 * destination rectangles from the view's size and scale type and sizes a new ARGB_8888 bitmap. It
 * then paints a rounded mask and draws the bitmap through it with SRC_IN. The result is set on the
 * view and returned.
 */
package com.pelridex.myaura.base;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;

/**
 * Rounds corners of the image and fits it into the view bounds according to
 * the view's scale type.<br />
 * Can be used for {@link android.widget.ImageView ImageViews} only.
 */
public final class RoundedBitmapDisplayer implements BitmapDisplayer {
	/** Rounded corner radius */
	private final int a;

	public RoundedBitmapDisplayer() {
		this(5);
	}

	public RoundedBitmapDisplayer(int radius) {
		a = radius;
	}

	/**
	 * Create rounded corner bitmap with specified property.
	 * 
	 * @param bitmap
	 *            the original bitmap.
	 * @param view
	 *            the view whose size and scale type define the result.
	 * @param radius
	 *            rounded corner size in px
	 * 
	 */
	private static Bitmap a(Bitmap bitmap, ImageView view, int radius) {
		// Step 1. handle the arguments.
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		// Read at display time, so the output depends on whether the view has been laid out yet.
		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();

		// A view that is not laid out yet reports 0, so its size falls back to the bitmap's and
		// the output bitmap is never zero-sized.
		if (viewWidth <= 0) {
			viewWidth = bitmapWidth;
		}
		if (viewHeight <= 0) {
			viewHeight = bitmapHeight;
		}

		// Step 2. handle the Rect.
		Rect src, dst;
		ScaleType scaleType = view.getScaleType();

		// FIT_START, FIT_CENTER and FIT_END fall to default.
		switch (scaleType) {

		case CENTER:
		case MATRIX: {
			// CENTER and MATRIX do not scale. The output is the smaller of view and bitmap on each
			// axis, cut from the bitmap's centre. Bitmap 200x100 in view 150x150 gives 150x100,
			// taken from x=25.
			viewWidth = bitmapWidth > viewWidth ? viewWidth : bitmapWidth;
			viewHeight = bitmapHeight > viewHeight ? viewHeight : bitmapHeight;

			int sx = (int) ((bitmapWidth - viewWidth) / 2.0f);
			int sy = (int) ((bitmapHeight - viewHeight) / 2.0f);
			src = new Rect(sx, sy, sx + viewWidth, sy + viewHeight);
			dst = new Rect(0, 0, viewWidth, viewHeight);
			break;
		}

		case CENTER_CROP: {
			int sx, sy, ex, ey;
			// The view is relatively wider, so the full bitmap width is kept and the height is
			// cropped. View 200x100 with bitmap 100x100 gives ey=50 and sy=25.
			if ((float) viewWidth / viewHeight > (float) bitmapWidth / bitmapHeight) {
				ey = (int) (viewHeight * ((float) bitmapWidth / viewWidth));
				sy = (int) ((bitmapHeight - ey) / 2.0f);
				sx = 0;
				ex = bitmapWidth;
			} else {
				// Otherwise the view is relatively taller or equally shaped, so the full height is
				// kept and the width is cropped: view 100x200 with bitmap 100x100 gives ex=50 and
				// sx=25.
				ex = (int) (viewWidth * ((float) bitmapHeight / viewHeight));
				sx = (int) ((bitmapWidth - ex) / 2.0f);
				sy = 0;
				ey = bitmapHeight;
			}
			src = new Rect(sx, sy, sx + ex, sy + ey);
			// The crop stays at bitmap resolution; the ImageView's own scaling then fits it to the
			// view.
			dst = new Rect(0, 0, ex, ey);
			// the output bitmap takes the cropped size
			viewWidth = ex;
			viewHeight = ey;
			break;
		}

		case CENTER_INSIDE: {
			int dstWidth, dstHeight;
			// The output keeps the view size. The image is never enlarged past its own size and is
			// centred, leaving the margins transparent. View 200x100 with bitmap 50x50 gives dst
			// 50x50 at (75,25).
			if ((float) viewWidth / viewHeight > (float) bitmapWidth / bitmapHeight) {
				dstHeight = Math.min(viewHeight, bitmapHeight);
				// A larger bitmap is scaled down to fit: bitmap 400x400 in view 200x100 gives dst
				// 100x100 at (50,0).
				dstWidth = (int) (bitmapWidth / ((float) bitmapHeight / dstHeight));
			} else {
				dstWidth = Math.min(viewWidth, bitmapWidth);
				dstHeight = (int) (bitmapHeight / ((float) bitmapWidth / dstWidth));
			}
			// Integer halving: an odd margin puts the extra pixel on the right or at the bottom.
			int deltaX = (viewWidth - dstWidth) / 2;
			int deltaY = (viewHeight - dstHeight) / 2;
			src = new Rect(0, 0, bitmapWidth, bitmapHeight);
			dst = new Rect(deltaX, deltaY, dstWidth + deltaX, dstHeight + deltaY);
			break;
		}

		case FIT_XY: {
			src = new Rect(0, 0, bitmapWidth, bitmapHeight);
			// The whole bitmap is stretched to the view size, so its aspect ratio is not kept.
			dst = new Rect(0, 0, viewWidth, viewHeight);
			break;
		}

		default: {
			// keep the bitmap's aspect ratio inside the view bounds
			if ((float) viewWidth / viewHeight > (float) bitmapWidth / bitmapHeight) {
				// One view dimension shrinks to match the bitmap's ratio. View 200x100 with bitmap
				// 100x100 gives 100x100. The image is anchored top-left.
				viewWidth = (int) (bitmapWidth / ((float) bitmapHeight / viewHeight));
			} else {
				// A relatively taller view keeps its width and shrinks its height: view 100x200
				// with bitmap 100x100 gives 100x100.
				viewHeight = (int) (bitmapHeight / ((float) bitmapWidth / viewWidth));
			}
			src = new Rect(0, 0, bitmapWidth, bitmapHeight);
			dst = new Rect(0, 0, viewWidth, viewHeight);
			break;
		}
		}

		// Step 3. draw the rounded bitmap.
		Bitmap output;
		try {
			// ARGB_8888 keeps an alpha channel for the clear corners and costs 4 bytes a pixel, so
			// a 200x200 output takes 160,000 bytes.
			output = Bitmap.createBitmap(viewWidth, viewHeight, Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			Paint paint = new Paint();
			RectF rect = new RectF(dst);

			// Anti-aliasing smooths the curved edges of the mask.
			paint.setAntiAlias(true);
			// A transparent background keeps everything outside the rounded rectangle see-through.
			canvas.drawARGB(0, 0, 0, 0);
			// Under SRC_IN only the mask's alpha matters; opaque black leaves the bitmap fully
			// opaque inside the mask.
			paint.setColor(Color.BLACK);
			// The rounding follows dst, so in CENTER_INSIDE it hugs the scaled image, not the view
			// edges.
			canvas.drawRoundRect(rect, radius, radius, paint);
			// SRC_IN keeps bitmap pixels only where the rounded rectangle was drawn, so it must
			// come after drawRoundRect.
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
			// src is scaled into rect, the float copy of dst.
			canvas.drawBitmap(bitmap, src, rect, paint);
		} catch (OutOfMemoryError oom) {
			L.e(oom, "Can't create bitmap with rounded corners. Not enough memory.");
			// On out-of-memory, the original bitmap is returned without rounding.
			output = bitmap;
		}
		// A new bitmap unless memory ran out; the input bitmap is left as it is.
		return output;
	}

	/**
	 * Process the incoming bitmap and get the rounded bitmap and then set to
	 * the image.
	 * 
	 * @param bitmap
	 *            the original bitmap.
	 * @param imageView
	 *            image view will show the rounded bitmap.
	 * 
	 * @return return the rounded bitmap.
	 */
	@Override
	public Bitmap display(Bitmap bitmap, ImageView imageView) {
		// The radius is the field a: 5 px unless a ctor gives another.
		Bitmap roundedBitmap = a(bitmap, imageView, a);
		// The view shows the rounded copy, and the same bitmap is returned to the loader.
		imageView.setImageBitmap(roundedBitmap);
		return roundedBitmap;
	}

}
