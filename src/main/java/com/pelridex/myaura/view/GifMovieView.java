/*
 * A view that plays an animated GIF through android.graphics.Movie, decoded from a raw resource
 * given as a styled attribute or from an asset through setAssetPath. onMeasure scales the movie
 * down to fit the measure spec, and onLayout centres it. While not paused, onDraw takes the frame
 * time from uptime modulo the movie duration and schedules the next redraw only while visible.
 * Visibility and screen callbacks update the visible and paused flags. setVisibility(GONE) drops
 * the movie, so nothing is drawn until a new one is decoded.
 */
package com.pelridex.myaura.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.pelridex.myaura.R;

import java.io.IOException;

public class GifMovieView extends View {

  private int resourceId;
  private volatile boolean paused = false;
  private boolean visible = true;
  private Movie movie;
  private long movieStart;
  private int movieWidth;
  private int movieHeight;
  private int currentTime = 0;
  private int savedTime;
  private float scale;
  private float offsetX;
  private float offsetY;
  private String assetPath;

  public GifMovieView(Context context) {
    this(context, null);
  }
  
  public GifMovieView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // Forces a software layer from Honeycomb on, where the view may otherwise be hardware
      // accelerated.
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    TypedArray array = context.obtainStyledAttributes(attrs,
        R.styleable.GifMovieView, defStyle, R.style.Widget_Gif);
    // The first styled attribute is read as a raw resource id, with -1 meaning unset; the second
    // is read as a paused flag.
    resourceId = array.getResourceId(0, -1);
    paused = array.getBoolean(1, false);
    array.recycle();
    if (resourceId != -1) {
      movie = Movie.decodeStream(getResources().openRawResource(resourceId));
    }
    if (null != assetPath) {
      try {
        movie = Movie.decodeStream(getContext().getAssets().open(assetPath)); 
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    reset();
  }

  private void reset() {
    setPaused(false);
    // A zero start makes onDraw restart the clock at the next frame.
    movieStart = 0;
    currentTime = 0;
    savedTime = 0;
  }

  private void drawFrame(Canvas canvas) {
    movie.setTime(currentTime);
    canvas.save(Canvas.MATRIX_SAVE_FLAG);
    canvas.scale(scale, scale);
    // The offsets are in view pixels, so they are divided by scale because the canvas is already
    // scaled.
    movie.draw(canvas, offsetX / scale, offsetY / scale);
    canvas.restore();
  }

  private void setPaused(boolean setPaused) {
    this.paused = setPaused;
    if (!setPaused) { 
      // This shifts the start so playback resumes where it stopped, e.g. currentTime 700 and
      // uptime 10000 give movieStart 9300, so the next frame is again 700 ms in.
      movieStart = SystemClock.uptimeMillis() - currentTime;
    }
    invalidate();
  } 

  @SuppressLint("NewApi")
  private void scheduleRedraw() {
    // Skipping the redraw while not visible stops the frame loop; on API 16 and up the redraw
    // waits for the next animation frame.
    if (visible) {
      if (android.os.Build.VERSION.SDK_INT >= 16)
        postInvalidateOnAnimation();
      else
        invalidate();
    }
  }

  public final void setAssetPath(final String path) {
    this.assetPath = path;
    try {
      movie = Movie.decodeStream(getContext().getAssets().open(assetPath)); 
      // This restarts from the first frame, and requestLayout re-measures for the new movie's
      // size.
      reset();
      requestLayout();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (movie == null)
      return;

    if (!paused) {
      long now = SystemClock.uptimeMillis();
      if (movieStart == 0) {
        movieStart = now; 
      }
      int duration = movie.duration();
      // A zero duration is treated as one second so the modulo below never divides by zero.
      if (duration == 0) {
        duration = 1000;
      }
      // For example, a start of 5000, a now of 7300 and a duration of 1000 give frame time 300.
      currentTime = (int) ((now - movieStart) % duration);
      drawFrame(canvas);
      scheduleRedraw();
    } else {
      drawFrame(canvas);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Centres the scaled movie, e.g. a 400 px wide view and a 300 px movie give offsetX 50.
    offsetX = (getWidth() - movieWidth) / 2.0f;
    offsetY = (getHeight() - movieHeight) / 2.0f;
    visible = getVisibility() == View.VISIBLE;
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    if (movie != null) {
      int movieWidthParent = movie.width(); 
      int movieHeightParent = movie.height();
      float scaleH, scaleW;
      if (View.MeasureSpec.getMode(widthSpec) != View.MeasureSpec.UNSPECIFIED) {
        int maximumWidth = View.MeasureSpec.getSize(widthSpec);
        if (movieWidthParent > maximumWidth) {
          // For example, a 600 px wide movie with at most 300 px allowed gives scaleW 2.
          scaleW = (float) movieWidthParent / (float) maximumWidth;
        } else {
          scaleW = 1.0f;
        }
      } else {
        scaleW = 1.0f;
      }
      if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.UNSPECIFIED) {
        int maximumHeight = View.MeasureSpec.getSize(heightSpec);
        if (movieHeightParent > maximumHeight) {
          scaleH = (float) movieHeightParent / (float) maximumHeight;
        } else {
          scaleH = 1.0f;
        }
      } else {
        scaleH = 1.0f;
      }
      // The larger shrink ratio wins, so both sides fit and the aspect ratio is kept; a movie that
      // already fits keeps scale 1.
      scale = 1.0f / Math.max(scaleW, scaleH);
      movieWidth = (int) (movieWidthParent * scale);
      movieHeight = (int) (movieHeightParent * scale);
      setMeasuredDimension(movieWidth, movieHeight);
    } else {
      // With no movie, the view takes its suggested minimum size.
      setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }
  }

  @SuppressLint("NewApi")
  @Override
  public void onScreenStateChanged(int screenState) {
    super.onScreenStateChanged(screenState);
    // Any screen state other than on stops the redraw loop until the screen comes back on.
    visible = screenState == SCREEN_STATE_ON;
    scheduleRedraw();
  }

  @SuppressLint("NewApi")
  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Becoming visible resumes playback from the saved time, and hiding pauses it.
    visible = visibility == VISIBLE;
    if (visible) {
      setPaused(false);
    } else {
      setPaused(true);
    }
    scheduleRedraw(); 
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) { 
    super.onWindowVisibilityChanged(visibility);
    visible = visibility == VISIBLE;
    scheduleRedraw();
  }

  @Override
  public void setVisibility(int v) {
    super.setVisibility(v);
    if (v == GONE) {
      // Once the movie is dropped, onDraw returns early until setAssetPath decodes a new one.
      movie = null;
    }
  }

}
