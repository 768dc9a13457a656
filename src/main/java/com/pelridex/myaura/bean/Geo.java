/*
 * Coordinates, distance and city id mapped from JSON. Distance and cityId start at -1, and each
 * coordinate starts at 0 until mapping or a setter changes it.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.FieldIndex;
import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Geo implements Serializable {
	@FieldIndex(0)
	@JsonField(key = "lat")
	private double latitude = 0;
	@FieldIndex(0)
	@JsonField(key = "lng")
	private double longitude = 0;

	@FieldIndex(0)
	@JsonField(key = "distance")
	private int distance = -1;

	/** -1 means the city is unknown. */
	@FieldIndex(0)
	@JsonField(key = "cityId")
	private int cityId = -1;

	public final int getCityId() {
		return cityId;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Valid unless both coordinates are zero or one exceeds its upper bound. For example, (0, 0)
	 * and (91, 10) fail, while (31.2, 121.5) passes. Only the upper bounds of 90 and 180 are
	 * checked.
	 */
	public final boolean isValid() {
		return (latitude != 0 || longitude != 0) && !(latitude > 90) && !(longitude > 180);
	}

	public final double getLatitude() {
		return latitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final int getDistance() {
		return distance;
	}

}
