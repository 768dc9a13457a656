/*
 * Touch listener that tracks taps on a CustomGallery. Down and move events clear the tapped flag.
 * A lift with no scroll in progress marks a tap, copies the selected position into the gallery's
 * reflected field and dispatches onSingleTapUp.
 */
package com.pelridex.myaura.view;

import android.view.MotionEvent;
import android.view.View;

final class GalleryTouchListener
  implements View.OnTouchListener
{
  final CustomGallery gallery;

  GalleryTouchListener(CustomGallery customGallery)
  {
    this.gallery = customGallery;
  }

  public final boolean onTouch(View paramView, MotionEvent motionEvent)
  {
    // Actions 1, 2 and 0 are ACTION_UP, ACTION_MOVE and ACTION_DOWN.
    if (motionEvent.getAction() == 1)
    {
      if (!this.gallery.scrolling)
      {
        this.gallery.tapped = true;
        int position = this.gallery.getSelectedItemPosition();
        // Writes the selected position into the gallery's reflected field
        if (this.gallery.downTouchPositionField != null)
        {
          try
          {
            this.gallery.downTouchPositionField.set(this.gallery, position);
          }
          catch (IllegalArgumentException illegalArgumentException)
          {
            illegalArgumentException.printStackTrace();
          }
          catch (IllegalAccessException illegalAccessException)
          {
            illegalAccessException.printStackTrace();
          }
        }
        // Runs even when the field is null or the reflective write failed, since those failures
        // are only printed.
        this.gallery.onSingleTapUp(motionEvent);
      }
    }
    else if (motionEvent.getAction() == 2)
    {
      this.gallery.tapped = false;
    }
    else if (motionEvent.getAction() == 0)
    {
      this.gallery.tapped = false;
      CustomGallery.handleTouchDown(this.gallery);
    }
    // Always false, so the gallery's own touch handling still sees every event.
    return false;
  }
}
