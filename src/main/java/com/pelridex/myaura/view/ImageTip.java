/*
 * Paints an unread-count badge over the image: setStatus stores the count and invalidates, and
 * onDraw draws the image, then, for positive counts only, a red circle holding the count in white.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Avatar image with a red badge in its top right corner that shows the unread count; a count of
 * 0 shows no badge.
 */
public class ImageTip extends ImageView {
	private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int status;

	public ImageTip(Context context, AttributeSet attrs) {
		super(context, attrs);
		badgePaint.setColor(Color.RED);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(11 * getResources().getDisplayMetrics().density);
	}

	public final void setStatus(int status) {
		this.status = status;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (status > 0) {
			// The radius equals the text size: at density 2 that is 22 px, so the circle touches
			// the top and right edges.
			float radius = textPaint.getTextSize();
			float cx = getWidth() - radius;
			canvas.drawCircle(cx, radius, radius, badgePaint);
			String text = status > 99 ? "99+" : String.valueOf(status);
			// Shifting the baseline by half of ascent plus descent centers the glyphs vertically
			// on the circle.
			canvas.drawText(text, cx, radius - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
		}
	}
}
