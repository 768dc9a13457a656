/*
 * A comment as mapped from JSON: author, source, foreign id, text and time. Every field except the
 * foreign id has a setter.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.Date;

public class Comment implements Serializable {
	@JsonField(key = "who", valueType = 2)
	private People who = null;

	@JsonField(key = "foreignId")
	private String foreignId = null;

	@JsonField(key = "source")
	private String source = null;

	@JsonField(key = "what")
	private String what = null;

	@JsonField(key = "when")
	private Date when = null;

	public final void setWho(People who) {
		this.who = who;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final void setWhen(Date when) {
		this.when = when;
	}

	public final void setWhat(String what) {
		this.what = what;
	}

	public final People getWho() {
		return this.who;
	}

	/**
	 * Unlike BaseContent.getWhat, this returns null when no text is set.
	 */
	public final String getWhat() {
		return this.what;
	}

	public final Date getWhen() {
		return this.when;
	}
}
