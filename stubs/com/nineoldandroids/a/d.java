// Adapter: a nineoldandroids 2.4.0 AnimatorSet under the short names the app calls.
package com.nineoldandroids.a;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

public class d {

	private final AnimatorSet set = new AnimatorSet();

	/** Plays the given animators together. */
	public void a(q... animators) {
		Animator[] list = new Animator[animators.length];
		for (int i = 0; i < animators.length; i++) {
			list[i] = animators[i].animator;
		}
		set.playTogether(list);
	}

	public void b(int duration) {
		set.setDuration(duration);
	}

	/** Points every animator of the set at the view. */
	public void a(View target) {
		set.setTarget(target);
	}

	public void a() {
		set.start();
	}
}
