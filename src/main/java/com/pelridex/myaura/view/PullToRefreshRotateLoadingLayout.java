/*
 * Centred indicator image whose whole frame appears and disappears through show and hide
 * animations loaded from resources. The image itself can flip up or back down by 180 degrees. The
 * frame listens to its own show and hide animations to set its visibility when they start and end.
 * isShowing reports whether the frame is visible or being shown. The mode chooses the background,
 * image and animation pair.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class PullToRefreshRotateLoadingLayout extends FrameLayout
  implements Animation.AnimationListener
{
  private ImageView imageView;
  private Animation showAnimation;
  private Animation hideAnimation;
  private final Animation rotateUpAnimation;
  private final Animation rotateDownAnimation;

  public PullToRefreshRotateLoadingLayout(Context context, PullToRefreshBase.Mode paramMode)
  {
    super(context);
    this.imageView = new ImageView(context);
    // The image is wrap_content in both directions (-2) and centred (17), with the same margin on
    // all four sides.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 17);
    int i = getResources().getDimensionPixelSize(2131427381);
    layoutParams.rightMargin = i;
    layoutParams.leftMargin = i;
    layoutParams.bottomMargin = i;
    layoutParams.topMargin = i;
    addView(this.imageView, layoutParams);
    int j;
    int k;
    // Only PULL_UP_TO_REFRESH uses the first set of resources; every other mode falls through to
    // the default.
    switch (paramMode)
    {
    case PULL_UP_TO_REFRESH:
      j = 2130968587;
      k = 2130968591;
      setBackgroundResource(2130838318);
      this.imageView.setImageResource(2130837633);
      break;
    default:
      j = 2130968588;
      k = 2130968592;
      setBackgroundResource(2130838319);
      this.imageView.setImageResource(2130837632);
      break;
    }
    this.showAnimation = AnimationUtils.loadAnimation(context, j);
    // The frame listens to both animations, and onAnimationEnd tells them apart by identity.
    this.showAnimation.setAnimationListener(this);
    this.hideAnimation = AnimationUtils.loadAnimation(context, k);
    this.hideAnimation.setAnimationListener(this);
    LinearInterpolator linearInterpolator = new LinearInterpolator();
    this.rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
    this.rotateUpAnimation.setInterpolator(linearInterpolator);
    this.rotateUpAnimation.setDuration(150L);
    this.rotateUpAnimation.setFillAfter(true);
    this.rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
    this.rotateDownAnimation.setInterpolator(linearInterpolator);
    this.rotateDownAnimation.setDuration(150L);
    this.rotateDownAnimation.setFillAfter(true);
  }

  /**
   * Returns true while the show animation runs, or when no animation is running and the frame is
   * VISIBLE (0). It returns false while the hide animation or any other animation runs.
   */
  public final boolean isShowing()
  {
    boolean bool = true;
    Animation localAnimation = getAnimation();
    if (localAnimation != null)
    {
      if (this.showAnimation != localAnimation)
        bool = false;
    }
    else if (getVisibility() != 0)
      bool = false;
    return bool;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // When hide ends, the image's flip is cleared and the frame is GONE. When show ends, the frame
    // stays VISIBLE. Clearing the frame's animation in both cases makes isShowing fall back to the
    // visibility check.
    if (paramAnimation == this.hideAnimation)
    {
      this.imageView.clearAnimation();
      setVisibility(View.GONE);
    }
    else if (paramAnimation == this.showAnimation)
    {
      setVisibility(View.VISIBLE);
    }
    clearAnimation();
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation)
  {
    // The frame becomes visible at the start of either animation, so the hide animation plays on a
    // visible frame.
    setVisibility(View.VISIBLE);
  }

  public final void hide()
  {
    startAnimation(this.hideAnimation);
  }

  public final void show()
  {
    startAnimation(this.showAnimation);
  }

  public final void rotateUp()
  {
    // Both flips last 150 ms, and fillAfter holds the image at the end angle until the next flip.
    this.imageView.startAnimation(this.rotateUpAnimation);
  }

  public final void rotateDown()
  {
    this.imageView.startAnimation(this.rotateDownAnimation);
  }
}
