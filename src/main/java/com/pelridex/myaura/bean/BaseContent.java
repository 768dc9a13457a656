/*
 * A shared item as mapped from JSON: a nested People as author, plus source, foreign id, type,
 * text, time, location and a privacy flag. All of it is exposed through getters only.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.Date;

/**
 * 分享内容
 */
public class BaseContent implements Serializable {
	
	@JsonField(key = "who", valueType = 2)
	private People who;
	
	@JsonField(key = "foreignId")
	private String foreignId;

	@JsonField(key = "source")
	private String source;

	@JsonField(key = "type")
	private String type;

	@JsonField(key = "what")
	private String what;

	@JsonField(key = "when")
	private Date when;

	@JsonField(key = "location")
	private String location;

	@JsonField(key = "isPrivate")
	private boolean isPrivate;

	public final People getWho() {
		return who;
	}

	public final String getForeignId() {
		return foreignId;
	}

	public final String getSource() {
		return source;
	}

	public final String getType() {
		return type;
	}

	public final String getWhat() {
		// Returns an empty string instead of null when no text was mapped, so callers can use the
		// result without a null check.
		return what == null ? "" : what;
	}

	public final Date getWhen() {
		return when;
	}

	public final boolean isPrivate() {
		return isPrivate;
	}

	public final String getLocation() {
		return location;
	}

}
