// Stand-in for Google Maps v1's MapView: an empty FrameLayout (no tiles) that keeps the overlays and holds child views such as popups.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	/** A child placed at a map point; with no projection the child is placed by its alignment (a Gravity) alone. */
	public static class LayoutParams extends FrameLayout.LayoutParams {

		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		/**
		 * x and y are never read here; the library adds them as a pixel offset to the point's
		 * screen position.
		 */
		public int x;
		public int y;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height, alignment);
		}
	}
}
