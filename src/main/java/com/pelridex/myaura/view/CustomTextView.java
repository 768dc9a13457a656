package com.pelridex.myaura.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class CustomTextView extends TextView {
  /**
   * Static fields are shared by every instance.
   */
  private static float minTextSize = 10;
  private static float defaultTextSize = 20f;

  private float currentTextSize;
  private float floorTextSize;
  private Paint measurePaint = new Paint();

  public CustomTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      measurePaint.set(getPaint());
      currentTextSize = getTextSize();
      // Any size at or below 10 px is treated as unset and becomes 20.
      if (currentTextSize <= minTextSize) {
        currentTextSize = defaultTextSize;
      }
      floorTextSize = minTextSize;
  }

  private void fitTextToWidth(String text, int allowedWidth) {
      if (allowedWidth <= 0)
          // Will be 0 if we haven't been laid out by our parent yet.
          return;

      int textWidth = allowedWidth - getPaddingLeft() - getPaddingRight();
      // Starts from the original size, so text can grow back after a wider
      // layout or shorter text.
      float testTextSize = currentTextSize;
      while (true) {
        measurePaint.setTextSize(testTextSize);
        // Steps down 1 px at a time. For example, at 20 px a too-wide text tries 19, 18 and so on,
        // stopping at 10 even if it still overflows.
        if (testTextSize > floorTextSize && measurePaint.measureText(text) > textWidth) {
          testTextSize -= 1;
          if (testTextSize <= floorTextSize) {
            testTextSize = floorTextSize;
            break;
          }
        } else {
          break;
        }
      }
      // sizes above are in pixels, as returned by getTextSize()
      setTextSize(TypedValue.COMPLEX_UNIT_PX, testTextSize);
  }

  @Override
  protected void onSizeChanged(int w, int h, int wOld, int hOld) {
      // Only width changes trigger a refit.
      if (w != wOld)
          fitTextToWidth(getText().toString(), w);
  }

  @Override
  protected void onTextChanged(final CharSequence text, final int start,
      final int before, final int after) {
      super.onTextChanged(text, start, before, after);
      // Before layout getWidth() is 0, and the fit returns early.
      fitTextToWidth(text.toString(), getWidth());
  }
}
