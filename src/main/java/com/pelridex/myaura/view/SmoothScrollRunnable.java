package com.pelridex.myaura.view;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Scrolls the header from fromY to toY over about 190 ms. It posts itself every 16 ms until it
 * lands or stop() is called.
 */
final class SmoothScrollRunnable implements Runnable {

  private final Interpolator interpolator;
  private final PullToRefreshBase target;

  private final Handler handler;

  private boolean running;
  private long startTime = -1;
  private int currentY = -1;

  private final int fromY;
  private final int toY;

  public SmoothScrollRunnable(PullToRefreshBase view, Handler handler, int fromY, int toY) {
    target = view;
    this.running = true;
    this.startTime = -1;
    this.currentY = -1;

    this.handler = handler;
    this.fromY = fromY;
    this.toY = toY;

    this.interpolator = new AccelerateDecelerateInterpolator();
  }

  public void stop() {
    this.running = false;

    // Drops any pending post so no frame runs after stopping.
    handler.removeCallbacks(this);
  }

  @Override
  public void run() {

    /**
     * Only set startTime if this is the first time we're starting, else actually calculate the Y delta
     */
    if (startTime == -1) {
      // The first frame only records the time. currentY stays -1, so the loop ends here if toY is
      // -1.
      startTime = System.currentTimeMillis();
    } else {

      /**
       * Elapsed time of the 190 ms animation, normalized to the range 0..1000
       */
      long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
      // At 95 ms this is 500. After 190 ms it stays at 1000, so currentY lands exactly on toY and
      // the loop stops.
      normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

      // Example: fromY 0, toY -100, interpolation 0.5 gives deltaY 50 and currentY -50.
      final int deltaY = Math.round((fromY - toY) * interpolator.getInterpolation(normalizedTime / 1000f));
      currentY = fromY - deltaY;

      target.scrollHeaderTo(currentY);
    }

    // If we're not at the target Y, keep going...
    if (running && toY != currentY) {
      handler.postDelayed(this, 16);
    }

  }
}
