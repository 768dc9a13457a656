package com.pelridex.myaura;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code, as on a device: Robolectric's own shadow never selects the first
 * tab, so the screens' tab listeners would never hear of it.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** Its tabs' specs keep their own indicator and content code too. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
