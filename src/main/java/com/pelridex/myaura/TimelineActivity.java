/*
 * Hosts a TimelineFragment in a FrameLayout built in code, with no layout resource.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelridex.myaura.fragment.TimelineFragment;

public class TimelineActivity extends FragmentActivity {
	private Fragment contentFragment;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrame = new FrameLayout(this);
        // The same id is passed to the fragment transaction as the container, so the two values
        // must stay equal.
        contentFrame.setId(10101010);
        
        setContentView(contentFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy; contentFragment then stays null.
        if (savedInstanceState == null) {
        	contentFragment = new TimelineFragment();
        	getSupportFragmentManager().beginTransaction().add(10101010, contentFragment).commit();
        }             
    }
}
