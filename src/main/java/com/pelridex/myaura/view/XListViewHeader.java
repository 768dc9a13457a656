/*
 * Header for a pull-to-refresh list, drawn as an inflated layout whose height the owner sets while
 * pulling. setState moves between normal, ready and refreshing. It swaps the arrow and the
 * progress bar, flips the arrow when entering or leaving ready, and sets the hint text.
 * readyToRelease is set separately and chooses the text shown on entering refreshing, so it has to
 * be set before setState(STATE_REFRESHING) to take effect.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridex.myaura.R;

public class XListViewHeader extends LinearLayout {
    private LinearLayout container;
    private ImageView arrowImageView;
    private ProgressBar progressBar;
    private TextView hintTextView;
    private int state = STATE_NORMAL;

    private Animation rotateUpAnimation, rotateDownAnimation;

    private final int rotateDuration = 180;

    public final static int STATE_NORMAL = 0;

    public final static int STATE_READY = 1;

    public final static int STATE_REFRESHING = 2;
    private boolean readyToRelease = false;

    public XListViewHeader(Context context) {
        super(context);
        init(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context) {
        // The container starts at height 0, so the header takes no space until setVisibleHeight is
        // called. Bottom gravity keeps the container against the header's bottom edge as it grows.
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(container, lp);
        setGravity(Gravity.BOTTOM);

        arrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        
        // Both flips turn about the image centre over 180 ms, and fillAfter holds the final angle.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(rotateDuration);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(rotateDuration);
        rotateDownAnimation.setFillAfter(true);
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        // A repeated state returns early, so calls made with an unchanged state during a drag do
        // not restart animations or reset text.
        if (state == this.state)
            return;
        
        // INVISIBLE keeps the hidden widget's space, so switching between arrow and progress bar
        // does not move the text.
        if (state == STATE_REFRESHING) {
            arrowImageView.clearAnimation();
            arrowImageView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
        
        switch(state){
        case STATE_NORMAL:
            // Going from ready back to normal flips the arrow down, while going from refreshing to
            // normal only clears the animation.
            if (this.state == STATE_READY) {
                arrowImageView.startAnimation(rotateDownAnimation);
            }
            if (this.state == STATE_REFRESHING) {
                arrowImageView.clearAnimation();
            }
            hintTextView.setText(R.string.xlistview_header_hint_normal);
            break;
        case STATE_READY:
            // Coming from normal or refreshing, the arrow is cleared and flipped up from 0 to -180
            // degrees.
            if (this.state != STATE_READY) {
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(rotateUpAnimation);
                hintTextView.setText(R.string.xlistview_header_hint_ready);
            }
            break;
        case STATE_REFRESHING:
            updateText();
            break;
        // A value other than the three constants still swaps the arrow and the progress bar and is
        // stored, but leaves the text alone.
        default:
        }
        
        // The state is stored last so the branches above compare against the previous state.
        this.state = state;
    }
    
    public final void setReadyToRelease(boolean mReadyToRelease) {
        this.readyToRelease = mReadyToRelease;
    }
    
    public final void updateText() {
    	// Reads readyToRelease at call time, so calling this directly shows the current flag's
    	// text.
    	if(readyToRelease){
    		hintTextView.setText(R.string.xlistview_header_hint_loading);
    	} else {
    		hintTextView.setText(R.string.xlistview_header_hint_pulling);
    	}
    	
    }

    public final void setVisibleHeight(int height) {
        // A negative height is clamped to 0; for example, -12 becomes 0.
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public final int getVisibleHeight() {
        // Returns the container's height from the last layout, which can differ from the last
        // setVisibleHeight value until a new layout pass runs.
        return container.getHeight();
    }
}
