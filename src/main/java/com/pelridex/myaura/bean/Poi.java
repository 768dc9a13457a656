/*
 * Holds one place as read from JSON: its contact details, position, relation, counts, recent
 * activities and two lists of PoiEvent items. getTime derives a timestamp from the first recent
 * activity. getGuanxi fills in a relation on demand, and getGeoValue maps a missing position to
 * -1.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Poi implements Serializable {
	@JsonField(key = "id")
    private String id;
	@JsonField(key = "name")
	private String name = null;
	@JsonField(key = "address")
	private String address = null;
    @JsonField(key = "tel")
    private String tel = null;
    @JsonField(key = "geo", valueType = 2)
    private Geo geo;
    @JsonField(key = "guanxi", valueType = 2)
    private Guanxi guanxi;
    @JsonField(key = "lastActivities", valueType = 3)
    private List<TweetContent> lastActivities;
    @JsonField(key = "followersCount")
    private int followersCount;
    @JsonField(key = "activityCount")
    private int activityCount;

	/** When the newest of lastActivities (newest first) was posted; null when there is none. */
	public final Date getTime() {
		return lastActivities == null || lastActivities.isEmpty() ? null : lastActivities.get(0).getWhen();
	}
    @JsonField(key = "events", valueType = 3)
    private List<PoiEvent> events;
    @JsonField(key = "specials", valueType = 3)
    private List<PoiEvent> specials;
    
	private int sortIndex = -1;
	
	/**
	 * Created on first read when absent, so callers never receive null. The new object is stored
	 * and reused.
	 */
	public final Guanxi getGuanxi() {
		if(guanxi == null) {
			guanxi = new Guanxi();
		}
		return guanxi;
	}

	/**
	 * The one setter in this class; every other value comes from JSON and is only read.
	 */
	public final void setFollowersCount(int count) {
		this.followersCount = count;
	}

	public final String getId() {
		return id;
	}

	/**
	 * -1 stands for no geo; otherwise the Geo's distance is returned unchanged.
	 */
	public final int getGeoValue() {
		return geo == null ? -1 : geo.getDistance();
	}

	public final String getName() {
		return name;
	}

	public final String getAddress() {
		return address;
	}

	public final Geo getGeo() {
		return geo;
	}

	public final List<PoiEvent> getEvents() {
		return events;
	}

	public final List<PoiEvent> getSpecials() {
		return specials;
	}

	public final List<TweetContent> getLastActivities() {
		return lastActivities;
	}

	public final int getFollowersCount() {
		return followersCount;
	}

	public final int getActivityCount() {
		return activityCount;
	}
}
