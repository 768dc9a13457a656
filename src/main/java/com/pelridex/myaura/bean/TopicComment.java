/*
 * Holds one comment on a topic: its author, time, text, optional image or gif, and whether it is
 * the user's own. viewType and data carry no JSON key, so they change only through their setters.
 * data holds raw bytes as given.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.Date;

public class TopicComment implements Serializable {
	@JsonField(key = "source")
	private String source = null;
	@JsonField(key = "who", valueType = 2)
	private People who;
	@JsonField(key = "when")
	private Date when = null;
	@JsonField(key = "what")
	private String what = null;
	@JsonField(key = "img", valueType = 2)
	private Image img;
	@JsonField(key = "isMy")
	private boolean isMy;
	@JsonField(key = "gif")
	private String gif;
	
	/**
	 * Reads 3 until setViewType is called.
	 */
	private int viewType = 3;
	private byte[] data;

	public final String getWhat() {
		return what;
	}
	
	public final void setViewType(int viewType) {
		this.viewType = viewType;
	}
	
	public final void setWho(People who) {
		this.who = who;
	}
	
	public final void setWhat(String what) {
		this.what = what;
	}
	
	public final void setWhen(Date when) {
		this.when = when;
	}
	
	public final void setData(byte[] data) {
		this.data = data;
	}
	
	public final Date getWhen() {
		return when;
	}
	
	public final void setGif(String gif) {
		this.gif = gif;
	}
	
	public final People getWho() {
		return who;
	}
	/**
	 * Creates an empty Image on first read when none came with the comment, so callers never get
	 * null.
	 */
	public final Image getImg() {
		if(img == null) {
			img = new Image();
		}
		return img;
	}
	
	public final int getViewType() {
		return viewType;
	}
	
	public final byte[] getData() {
		return data;
	}
	
	public final boolean isMy() {
		return isMy;
	}

	/**
	 * Only turns the flag on; no method here clears it.
	 */
	public final void markMy() {
		this.isMy = true;
	}

	public final String getGif() {
		return gif;
	}


}
