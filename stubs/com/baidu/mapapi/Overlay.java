// Stand-in for the Baidu map SDK's Overlay: a layer kept in a MapView's overlay list.
package com.baidu.mapapi;

public abstract class Overlay {

	/** A tap on the map at the point; not taken here. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
