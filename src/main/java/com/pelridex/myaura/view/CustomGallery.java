/*
 * A Gallery that never flings and records whether the latest gesture scrolled or ended as a tap,
 * which isTouched reports. During construction, init looks up the superclass's mDownTouchPosition
 * field by reflection, turns off fling callbacks and installs a GalleryTouchListener.
 * handleTouchDown clears the scroll flag when a new touch starts. onScroll and onSingleTapUp then
 * set the scroll and tap flags.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.lang.reflect.Field;

public class CustomGallery extends Gallery {

  private Class superClass;
  protected boolean flingEnabled = true;
  boolean tapped;
  /** Set once the current touch has scrolled the gallery. */
  boolean scrolling;

  Field downTouchPositionField;

  public CustomGallery(Context context) {
    super(context);
    init();
  }

  public CustomGallery(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // This is the direct superclass of the runtime class, which is Gallery only for a plain
    // CustomGallery instance.
    this.superClass = this.getClass().getSuperclass();
    this.downTouchPositionField = null;
    try {
      this.downTouchPositionField = superClass.getDeclaredField("mDownTouchPosition");
      this.downTouchPositionField.setAccessible(true);
    } catch (NoSuchFieldException e) {
      // On failure the field stays null and construction carries on.
      e.printStackTrace();
    }
    setCallbackDuringFling(false);
    setOnTouchListener(new GalleryTouchListener(this));
  }

  /** A new touch starts out as neither scroll nor tap. */
  static void handleTouchDown(CustomGallery gallery) {
    gallery.scrolling = false;
  }

  /** True when the last gesture scrolled or tapped the gallery. */
  public final boolean isTouched() {
    return tapped || scrolling;
  }

  public final boolean isFlingEnabled() {
    return flingEnabled;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Returning false without calling super means a fling never animates the gallery.
    return false;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // A scroll replaces any earlier tap, so a drag is never counted as both.
    tapped = false;
    scrolling = true;
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    tapped = true;
    return super.onSingleTapUp(e);
  }

}
