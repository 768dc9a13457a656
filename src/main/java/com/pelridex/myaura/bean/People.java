/*
 * Holds one person as read from JSON, under the key given by each field's JsonField annotation,
 * and answers display questions about them. Profile, Geo and Guanxi are nested objects. The
 * getters turn a missing one into a default instead of null, so callers can read a name, distance
 * or relation without null checks. Several getters are aliases that return the same value under
 * another name.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.FieldIndex;
import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class People implements Serializable {
	@FieldIndex(1)
	@JsonField(key = "profile", valueType = 2)
	private Profile profile;
	@FieldIndex(1)
	@JsonField(key = "lastActiveTime")
	private Date lastActiveTime;
	
	@JsonField(key = "auths", valueType = 3)
	private List<Authorization> auths = new ArrayList<Authorization>();

	@FieldIndex(1)
	@JsonField(key = "lastActivity")
	private String lastActivity;
	@FieldIndex(1)
	@JsonField(key = "lastActivityId")
	private String lastActivityId;
	@FieldIndex(1)
	@JsonField(key = "guanxi", valueType = 2)
	private Guanxi guanxi;
	
	@JsonField(key = "inBlackList")
	private boolean inBlackList;
	
	@FieldIndex(1)
	@JsonField(key = "geo", valueType = 2)
	private Geo geo;
	
	@FieldIndex(1)
	@JsonField(key = "source")
	private String source = null;
	@FieldIndex(1)
	@JsonField(key = "foreignId")
	private String foreignId = null;

	public List<Authorization> getAuthorizations() {
		return auths;
	}

	public final void setGeo(Geo geo) {
		this.geo = geo;
	}

	public final void setProfile(Profile profile) {
		this.profile = profile;
	}

	public final void setLastActivity(String lastActivity) {
		this.lastActivity = lastActivity;
	}

	public final void setLastActiveTime(Date lastActiveTime) {
		this.lastActiveTime = lastActiveTime;
	}

	public final void setInBlackList(boolean inBlackList) {
		this.inBlackList = inBlackList;
	}

	public final void setForeignId(String foreignId) {
		this.foreignId = foreignId;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	/**
	 * Created on first read when absent, so this method and getRelation never return null. The new
	 * Guanxi is stored, and later reads share it.
	 */
	public final Guanxi getGuanxi() {
		if (this.guanxi == null) {
			this.guanxi = new Guanxi();
		}
		return guanxi;
	}

	public final Date getLastActiveTime() {
		return lastActiveTime;
	}

	public final Profile getProfile() {
		return profile;
	}

	public final String getLastActivity() {
		return lastActivity;
	}

	/**
	 * Falls back to "" when there is no profile. getName and getDisplayName both route here.
	 */
	public final String getScreenName() {
		return (profile != null) ? profile.getScreenName() : "";
	}

	public final String getSource() {
		return source;
	}

	public final String getForeignId() {
		return foreignId;
	}

	/** The person's id on its network; for the user, the aura id. */
	public final String getId() { return foreignId; }

	public final String getName() { return getScreenName(); }

	public final String getDisplayName() { return getScreenName(); }

	public final String getService() { return source; }

	public final Guanxi getRelation() { return getGuanxi(); }

	public final int getDistance() { return getGeoValue(); }

	public final Geo getGeo() {
		return geo;
	}

	/**
	 * Returns -1 when geo is missing, otherwise the Geo's own distance. getDistance returns this
	 * same value.
	 */
	public final int getGeoValue() {
		return geo == null ? -1 : geo.getDistance();
	}

	public final String getLastActivityId() {
		return lastActivityId;
	}

	public final boolean isInBlackList() {
		return inBlackList;
	}

}
