/*
 * Header or footer for a pull-to-refresh view, made of a title, a last-updated line and an image.
 * The image shows an arrow that flips as the pull crosses the release point, then becomes a
 * spinning loading drawable. The constructor picks labels and flip direction from the mode,
 * applies colours and background from the styled attributes, and ends in the pull state. The owner
 * calls pullToRefresh, releaseToRefresh, refreshing and reset as the gesture changes state. onPull
 * turns the image by the pull amount only after refreshing has been entered and before the next
 * state change.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class PullToRefreshFlipLoadingLayout extends FrameLayout
{
  private final TextView titleText;
  private final TextView lastUpdatedText;
  private final ImageView arrowImage;
  /**
   * The image uses the MATRIX scale type so onPull can rotate it through this matrix; resetMatrix
   * puts the matrix back to identity.
   */
  private final Matrix arrowMatrix;
  private final Animation loadingAnimation;
  private RotateAnimation rotateUpAnim;
  private RotateAnimation rotateDownAnim;
  private Drawable arrowDrawable;
  private Drawable loadingDrawable;
  private String pullLabel;
  private String refreshingLabel;
  private String releaseLabel;
  private float pivotX;
  private float pivotY;
  private boolean rotationEnabled;

  public PullToRefreshFlipLoadingLayout(Context context, PullToRefreshBase.Mode paramMode, TypedArray typedArray)
  {
    super(context);
    ViewGroup viewGroup = (ViewGroup)LayoutInflater.from(context).inflate(2130903233, this);
    this.titleText = ((TextView)viewGroup.findViewById(2131231366));
    this.lastUpdatedText = ((TextView)viewGroup.findViewById(2131231367));
    this.arrowImage = ((ImageView)viewGroup.findViewById(2131231368));
    this.arrowImage.setScaleType(ImageView.ScaleType.MATRIX);
    this.arrowMatrix = new Matrix();
    this.arrowImage.setImageMatrix(this.arrowMatrix);
    LinearInterpolator linearInterpolator = new LinearInterpolator();
    // Pivot type 1 is relative to self, so the rotation is about the centre. It makes a full turn
    // every 600 ms, repeats without end (-1) and restarts each cycle (mode 1).
    this.loadingAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
    this.loadingAnimation.setInterpolator(linearInterpolator);
    this.loadingAnimation.setDuration(600L);
    this.loadingAnimation.setRepeatCount(-1);
    this.loadingAnimation.setRepeatMode(1);
    this.loadingDrawable = getContext().getResources().getDrawable(2130837914);
    // The flip goes from 0 to -180 degrees in 250 ms, and back in 200 ms. fillAfter holds the
    // final angle after the animation ends.
    RotateAnimation rotateAnimation1 = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
    rotateAnimation1.setInterpolator(new LinearInterpolator());
    rotateAnimation1.setDuration(250L);
    rotateAnimation1.setFillAfter(true);
    RotateAnimation rotateAnimation2 = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
    rotateAnimation2.setInterpolator(new LinearInterpolator());
    rotateAnimation2.setDuration(200L);
    rotateAnimation2.setFillAfter(true);
    // For pull-down, the up animation turns the arrow to -180 and the down animation turns it
    // back. Pull-up swaps the two, so the arrow flips the opposite way.
    switch (paramMode)
    {
    case PULL_DOWN_TO_REFRESH:
      this.pullLabel = context.getString(2131558550);
      this.refreshingLabel = context.getString(2131558552);
      this.releaseLabel = context.getString(2131558551);
      this.arrowDrawable = getContext().getResources().getDrawable(2130837631);
      this.rotateUpAnim = rotateAnimation1;
      this.rotateDownAnim = rotateAnimation2;
      break;
    case PULL_UP_TO_REFRESH:
      this.pullLabel = context.getString(2131558555);
      this.refreshingLabel = context.getString(2131558552);
      this.releaseLabel = context.getString(2131558556);
      this.arrowDrawable = getContext().getResources().getDrawable(2130837631);
      this.rotateUpAnim = rotateAnimation2;
      this.rotateDownAnim = rotateAnimation1;
      break;
    default:
      break;
    }
    // Attribute 2 colours both texts. Attribute 3 is applied afterwards, so it overrides the
    // last-updated colour alone. A missing colour list falls back to black.
    if (typedArray.hasValue(2))
    {
      ColorStateList colorStateList2 = typedArray.getColorStateList(2);
      if (colorStateList2 == null)
        colorStateList2 = ColorStateList.valueOf(-16777216);
      this.titleText.setTextColor(colorStateList2);
      this.lastUpdatedText.setTextColor(colorStateList2);
    }
    if (typedArray.hasValue(3))
    {
      ColorStateList colorStateList1 = typedArray.getColorStateList(3);
      if (colorStateList1 == null)
        colorStateList1 = ColorStateList.valueOf(-16777216);
      this.lastUpdatedText.setTextColor(colorStateList1);
    }
    if (typedArray.hasValue(1))
    {
      Drawable localDrawable = typedArray.getDrawable(1);
      // A background is set only when the attribute resolves to a drawable.
      if (localDrawable != null)
        setBackgroundDrawable(localDrawable);
    }
    // Enters the pull state so the label and arrow show before any gesture.
    pullToRefresh();
  }

  public final void pullToRefresh()
  {
    resetMatrix();
    this.rotationEnabled = false;
    this.titleText.setText(Html.fromHtml(this.pullLabel));
    this.arrowImage.setImageDrawable(this.arrowDrawable);
    this.arrowImage.setVisibility(View.VISIBLE);
    this.arrowImage.clearAnimation();
    this.arrowImage.startAnimation(this.rotateDownAnim);
    // The last-updated line is hidden while it has no text.
    if (TextUtils.isEmpty(this.lastUpdatedText.getText()))
      this.lastUpdatedText.setVisibility(View.GONE);
    else
      this.lastUpdatedText.setVisibility(View.VISIBLE);
  }

  public final void onPull(float paramFloat)
  {
    if (this.rotationEnabled)
    {
      // The angle is the pull amount times 90 degrees, turned about the pivot that refreshing()
      // set. For example, 0.5 gives 45 degrees.
      this.arrowMatrix.setRotate(paramFloat * 90.0F, this.pivotX, this.pivotY);
      this.arrowImage.setImageMatrix(this.arrowMatrix);
    }
  }

  public final void releaseToRefresh()
  {
    resetMatrix();
    this.rotationEnabled = false;
    this.arrowImage.clearAnimation();
    // Flipping with rotateUpAnim marks that the pull has crossed the release point.
    this.arrowImage.startAnimation(this.rotateUpAnim);
    this.titleText.setText(Html.fromHtml(this.releaseLabel));
  }

  public final void refreshing()
  {
    this.rotationEnabled = true;
    Drawable localDrawable = this.loadingDrawable;
    // clearAnimation removes the flip and the angle held by fillAfter before the loading drawable
    // replaces the arrow.
    this.arrowImage.clearAnimation();
    this.arrowImage.setImageDrawable(localDrawable);
    // The pivot is the drawable's centre. For example, a 48x48 drawable gives (24, 24).
    this.pivotX = (localDrawable.getIntrinsicWidth() / 2.0F);
    this.pivotY = (localDrawable.getIntrinsicHeight() / 2.0F);
    this.titleText.setText(Html.fromHtml(this.refreshingLabel));
    this.arrowImage.startAnimation(this.loadingAnimation);
    this.lastUpdatedText.setVisibility(View.GONE);
  }

  /**
   * Unlike pullToRefresh, this resets neither the matrix nor the drawable, nor the image and
   * last-updated visibility. Calling it after refreshing keeps the loading drawable in place while
   * the down flip plays.
   */
  public final void reset()
  {
    this.titleText.setText(Html.fromHtml(this.pullLabel));
    this.rotationEnabled = false;
    this.arrowImage.clearAnimation();
    this.arrowImage.startAnimation(this.rotateDownAnim);
  }

  private void resetMatrix()
  {
    this.arrowMatrix.reset();
    this.arrowImage.setImageMatrix(this.arrowMatrix);
  }
}
