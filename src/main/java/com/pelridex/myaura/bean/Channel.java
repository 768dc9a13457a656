/*
 * Channel node mapped from JSON, which may hold child channels. It also carries client-side fields
 * with no JsonField annotation, set only from code. Equality and hashing use only the channel id,
 * label and name. Two instances that differ in follow state, image, count or children are
 * therefore equal.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.List;

/**
 * 频道
 */
public class Channel implements Serializable {
	@JsonField(key = "id")
	private String channelId;
	@JsonField(key = "name")
	private String name;
	@JsonField(key = "img", valueType = 2)
	private Image image;
	@JsonField(key = "isFollow")
	private boolean following;
	@JsonField(key = "description")
	private String description;
	@JsonField(key = "label")
	private String label;

	@JsonField(key = "followCount")
	private int followCount;

	@JsonField(key = "channels", valueType = 3)
	private List<Channel> channels;

	/**
	 * position and level have no JSON key and are set only through setPosition and setLevel. Level
	 * 0 is treated as top and 99 as max.
	 */
	private int position;
	private int level;

    private int sortWeight;
    private boolean pinned;
    private boolean viewed;

	public final String getName() {
		return this.name;
	}

	public final void setPosition(int val) {
		this.position = val;
	}

	public final void setLevel(int val) {
		this.level = val;
	}

	public final void setImage(Image image) {
		this.image = image;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setFollowing(boolean val) {
		this.following = val;
	}

	/**
	 * Creates an empty Image on first access when none was mapped and stores it. The result is
	 * never null, and later calls return the same object.
	 */
	public final Image getImage() {
		if (this.image == null) {
			this.image = new Image();
		}
		return this.image;
	}

	public final void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setSortWeight(int val) {
		this.sortWeight = val;
	}

	public final int getLevel() {
		return this.level;
	}

	public final int getPosition() {
		return this.position;
	}

	/**
	 * Each of the three fields is compared null-safely, so two channels whose ids, labels and
	 * names are all null are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Channel other = (Channel) obj;
		if (channelId == null) {
			if (other.channelId != null)
				return false;
		} else if (!channelId.equals(other.channelId))
			return false;
		if (label == null) {
			if (other.label != null)
				return false;
		} else if (!label.equals(other.label))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	public final String getChannelId() {
		return this.channelId;
	}

	public final List<Channel> getChannels() {
		return this.channels;
	}

	/**
	 * False for a null child list and for an empty one.
	 */
	public final boolean hasChildren() {
		return (this.channels != null) && (this.channels.size() != 0);
	}

	/**
	 * Hashes the same three fields that equals compares. For example, all three null gives
	 * 31*(31*(31*1+0)+0)+0 = 29791.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + (this.channelId == null ? 0 : this.channelId.hashCode());
		result = 31 * result + (this.label == null ? 0 : this.label.hashCode());
		result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
		return result;
	}

	public final int getFollowCount() {
		return this.followCount;
	}

	public final boolean isFollowing() {
		return this.following;
	}

	public final String getLabel() {
		return this.label;
	}

	/**
	 * Level defaults to 0, so a channel whose level was never set counts as top level and not max
	 * level.
	 */
	public final boolean isMaxLevel() {
		return this.level == 99;
	}

	public final boolean isTopLevel() {
		return this.level == 0;
	}

	public final void pin() {
		this.pinned = true;
	}

	public final boolean isViewed() {
		return this.viewed;
	}

	public final void markViewed() {
		this.viewed = true;
	}

	public final int getSortWeight() {
		return this.sortWeight;
	}
}
