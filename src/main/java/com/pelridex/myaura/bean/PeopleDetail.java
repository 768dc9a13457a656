/*
 * Holds a person's profile, location, source, last activity and guanxi data, each bound to a JSON
 * key by its field annotation. Setters let callers replace the geo, guanxi and source values after
 * binding.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

public class PeopleDetail implements Serializable {
	
	@JsonField(key = "profile", valueType = 2)
	private Profile profile;

	@JsonField(key = "geo", valueType = 2)
	private Geo geo;

	@JsonField(key = "foreignId")
	private String foreignId;
	
	@JsonField(key = "source")
	private String source;
	
	@JsonField(key = "lastActivity")
	private String lastActivity;
	
	@JsonField(key = "lastActivityId")	
	private String lastActivityId;
	
	@JsonField(key = "guanxi", valueType = 2)
	private Guanxi guanxi;

	// ---------------SETTER----------------------------------
	public final void setGeo(Geo g) {
		geo = g;
	}
	
	public final void setGuanxi(Guanxi g) {
		guanxi = g;
	}
	
	public final void setSource(String src) {
		this.source = src;
	}

	// ---------------GETTER----------------------------------
	public final Guanxi getGuanxi() {
		// Creates an empty Guanxi on first read and stores it, so this getter never returns null
		// and later calls return that same instance, even after setGuanxi(null).
		if(guanxi == null) {
			guanxi = new Guanxi();
		}
		
		return guanxi;
	}
	
	public final Profile getProfile() {
		return profile;
	}

	public final Geo getGeo() {
		return geo;
	}

	public final String getForeignId() {
		return foreignId;
	}

	public final String getSource() {
		return source;
	}

	public final int getGeoCode() {
		// A missing geo yields -1; otherwise the geo's distance is returned as is.
		return (geo == null) ? -1 : geo.getDistance();
	}

	public final String getLastActivityId() {
		return lastActivityId;
	}
	
	public final String getLastActivity() {
		return lastActivity;
	}

}
