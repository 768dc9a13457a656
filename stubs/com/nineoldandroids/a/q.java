// Adapter: a nineoldandroids 2.4.0 ObjectAnimator under the short names the app calls.
package com.nineoldandroids.a;

import com.nineoldandroids.animation.ObjectAnimator;

public class q {

	final ObjectAnimator animator;

	private q(ObjectAnimator animator) {
		this.animator = animator;
	}

	/** An animator of the named float property; its target is set later through the set (d.a(View)). */
	public static q a(String propertyName, float[] values) {
		return new q(ObjectAnimator.ofFloat(null, propertyName, values));
	}
}
