// Stand-in for the Baidu map SDK's coordinate conversion: no datum shift, a converted point is the same point.
package com.baidu.mapapi;

import android.os.Bundle;

public class CoordinateConvert {

	public static Bundle fromWgs84ToBaidu(GeoPoint point) {
		return encode(point);
	}

	public static Bundle fromGcjToBaidu(GeoPoint point) {
		return encode(point);
	}

	public static GeoPoint bundleDecode(Bundle bundle) {
		return new GeoPoint(bundle.getInt("latE6"), bundle.getInt("lonE6"));
	}

	private static Bundle encode(GeoPoint point) {
		Bundle bundle = new Bundle();
		bundle.putInt("latE6", point.getLatitudeE6());
		bundle.putInt("lonE6", point.getLongitudeE6());
		return bundle;
	}
}
