package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

public class PeopleDetail implements Serializable {
	
	@JsonField(name = "profile", type = 2)
	private Profile profile;

	@JsonField(name = "geo", type = 2)
	private Geo geo;

	@JsonField(name = "foreignId")
	private String foreignId;
	
	@JsonField(name = "source")
	private String source;
	
	@JsonField(name = "lastActivity")
	private String lastActivity;
	
	@JsonField(name = "lastActivityId")	
	private String lastActivityId;
	
	@JsonField(name = "guanxi", type = 2)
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
		// Created on first read, so this getter never returns null; after setGuanxi(null) the next
		// read builds a fresh instance.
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
		// Yields -1 when no geo is held, so callers need no null check.
		return (geo == null) ? -1 : geo.getCode();
	}

	public final String getLastActivityId() {
		return lastActivityId;
	}
	
	public final String getLastActivity() {
		return lastActivity;
	}

}
