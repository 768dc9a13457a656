/*
 * Observable zoom state holding the current, minimum and maximum scale. Setters mark the model
 * changed only on a real change, and the zoom methods compute a clamped target scale.
 */
package com.pelridex.myaura.view;

import java.util.Observable;

public final class ZoomModel extends Observable
{
  private float maxScale;
  private float scale;
  private float minScale;

  public final float getMaxScale()
  {
    return this.maxScale;
  }

  public final float getMinScale()
  {
    return this.minScale;
  }

  public final float getScale()
  {
    return this.scale;
  }

  public final void setMaxScale(float paramFloat)
  {
    if (paramFloat != this.maxScale)
    {
      this.maxScale = paramFloat;
      // Observers hear of the change only when a caller later invokes notifyObservers; an equal
      // value leaves the changed flag untouched.
      setChanged();
    }
  }

  public final void setMinScale(float paramFloat)
  {
    if (paramFloat != this.minScale)
    {
      this.minScale = paramFloat;
      setChanged();
    }
  }

  public final void setScale(float paramFloat)
  {
    if (paramFloat != this.scale)
    {
      this.scale = paramFloat;
      setChanged();
    }
  }

  /**
   * Returns a value clamped to minScale or maxScale without storing it. Both zoom methods start
   * from the current scale.
   */
  public final float zoomIn(float paramFloat)
  {
    // For example, scale 2, max 3 and factor 2 give min(3, 4) = 3.
    return Math.min(this.maxScale, this.scale * paramFloat);
  }

  public final float zoomOut(float paramFloat)
  {
    // For example, scale 2, min 1 and factor 4 give max(1, 0.5) = 1.
    return Math.max(this.minScale, this.scale / paramFloat);
  }
}
