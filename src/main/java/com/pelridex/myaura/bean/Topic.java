/*
 * Holds one topic post as read from JSON: its author as People, its group, text, time, place,
 * image, comment count and channels. It also carries flags for whether the post is the user's own,
 * followed or pushed. Only the follow and push flags have setters; everything else is filled from
 * JSON and only read.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Topic implements Serializable {
	/**
	 * Starts as "", so a topic without an id reads as empty rather than null.
	 */
	@JsonField(key = "id")
    private String id = "";
	/**
	 * Read only through isIndexNine.
	 */
	@JsonField(key = "idx")
    private int idx;
	@JsonField(key = "who", valueType = 2)
	private People who;
	@JsonField(key = "group", valueType = 2)
	private Group group;
	@JsonField(key = "what")
	private String what;
	@JsonField(key = "contentType")
	private int contentType;
	@JsonField(key = "when")
	private Date when;
	@JsonField(key = "location")
	private String location;
	@JsonField(key = "commentCount")
	private int commentCount;
	@JsonField(key = "url")
	private String url;
	
	/**
	 * Defaults to 1 rather than 0.
	 */
	@JsonField(key = "type")
	private int type = 1;
	
	@JsonField(key = "img", valueType = 2)
	private Image img;
	
	@JsonField(key = "isMy")
	private boolean isMy;
	@JsonField(key = "isFollow")
	private boolean isFollow;
	@JsonField(key = "isPush")
	private boolean isPush;
	
	@JsonField(key = "channels", valueType = 3)
	private List<Channel> channels;

	public final void setFollow(boolean isFocus) {
		this.isFollow = isFocus;
	}
	
	/**
	 * True only when idx equals 9; no other idx value is tested here.
	 */
	public final boolean isIndexNine() {
		return idx == 9;
	}

	public final String getWhat() {
		return what;
	}
	
	public final void setPush(boolean isPush) {
		this.isPush = isPush;
	}
	
	public final Date getWhen() {
		return when;
	}
	
	public final String getLocation() {
		return location;
	}
	
	public final People getWho() {
		return who;
	}
	
	public final Image getImg() {
		return img;
	}
	
	public final String getId() {
		return id;
	}
	
	public final int getCommentCount() {
		return commentCount;
	}
	
	public final boolean isMy() {
		return isMy;
	}
	
	public final boolean isFollow() {
		return isFollow;
	}

	public final List<Channel> getChannels() {
		return channels;
	}
	
	public final boolean isPush() {
		return isPush;
	}

	public final int getType() {
		return type;
	}

	public final Group getGroup() {
		return group;
	}

	public final String getUrl() {
		return url;
	}

	public final int getContentType() {
		return contentType;
	}

}
