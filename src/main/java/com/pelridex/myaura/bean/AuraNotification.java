/*
 * Mutable, serializable notification record with plain accessors. setRead ties the read flag to
 * the status field. getPeople turns the untyped payload into a People by parsing the payload's
 * text as a JSON object through JsonMapper.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.util.JsonMapper;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * 消息
 */
public class AuraNotification implements Serializable {
	private long id;
	private boolean read;
	/**
	 * setRead(true) sets this to 1; setRead(false) leaves it unchanged.
	 */
	private int status;
	private int kind;
	private String title;
	private String summary;
	private Date createdAt;
	private String link;
	private String targetUrl;
	private String sourceImage;
	private String sourceName;
	private Guanxi.AuraGuanxi relation;
	/**
	 * Any object may be stored here; getPeople uses only its toString() text.
	 */
	private Object payload;

	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final int getKind() {
		return kind;
	}

	public final void setKind(int kind) {
		this.kind = kind;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final Date getCreatedAt() {
		return createdAt;
	}

	public final void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public final String getSourceImage() {
		return sourceImage;
	}

	public final void setSourceImage(String sourceImage) {
		this.sourceImage = sourceImage;
	}

	public final String getSourceName() {
		return sourceName;
	}

	public final void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public final String getLink() {
		return link;
	}

	public final String getTargetUrl() {
		return targetUrl;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final boolean isRead() {
		return read;
	}

	public final void setRead(boolean read) {
		this.read = read;
		// Marking as read forces status to 1, but unmarking does not restore the earlier status,
		// so callers that rely on status must set it themselves.
		if (read) {
			this.status = 1;
		}

	}

	public final Guanxi.AuraGuanxi getRelation() {
		return relation;
	}

	public final void setRelation(Guanxi.AuraGuanxi relation) {
		this.relation = relation;
	}

	public final Object getPayload() {
		return payload;
	}

	public final void setPayload(Object payload) {
		this.payload = payload;
	}

	/**
	 * The person a people notification is about, read from the JSON text the payload holds; null
	 * when the payload is no such text.
	 */
	public final People getPeople() {
		// A null payload gives null. Any parse or mapping exception also gives null, so a
		// malformed payload looks the same as a missing one.
		try {
			// For example, a String payload holding a JSON object is parsed, while a payload whose
			// text is not a JSON object makes the JSONObject constructor throw, and the method
			// returns null.
			return payload == null ? null : JsonMapper.fromJson(People.class, new JSONObject(payload.toString()));
		} catch (Exception e) {
			return null;
		}
	}
}
