/*
 * Group record mapped from JSON, with a nested image, map image, POI, possessor user, settings,
 * channel and tag. joinStatus holds STATUS_NORMAL, STATUS_PENDING or STATUS_JOINED. It changes
 * through setJoined and markPending and is read through isJoined and isPending. Equality and
 * hashing use only the id. The nested GroupSetting compares by its two flags.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

/**
 * 俱乐部
 */
@SuppressWarnings("serial")
public class Group implements Serializable {

	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_PENDING = 1;
	public static final int STATUS_JOINED = 2;

	@JsonField(key = "id")
	private String id;

	@JsonField(key = "name")
	private String name;

	@JsonField(key = "img", valueType = 2)
	private Image image;

	@JsonField(key = "mapImg", valueType = 2)
	private Image mapImage;

	@JsonField(key = "isMy")
	private boolean mine;

	@JsonField(key = "owner")
	private String owner;

	@JsonField(key = "description")
	private String description;

	@JsonField(key = "followCount")
	private int followCount;

	/**
	 * Mapped from the "status" key; only the value 2 counts as verified.
	 */
	@JsonField(key = "status")
	private int verifyStatus;

	@JsonField(key = "isPush")
	private boolean push;

	@JsonField(key = "address")
	private String address;

	@JsonField(key = "poi", valueType = 2)
	private Poi poi;

	@JsonField(key = "possessor", valueType = 2)
	private AuraUser possessor;

	@JsonField(key = "setting", valueType = 2)
	private GroupSetting setting;

	@JsonField(key = "channel", valueType = 2)
	private Channel channel;

	@JsonField(key = "no")
	private String number;

	@JsonField(key = "joinStatus")
	private int joinStatus = STATUS_NORMAL;

	@JsonField(key = "distance")
	private int distance = -1;

	/** The badge shown on the group's card. */
	@JsonField(key = "tag", valueType = 2)
	private Tag tag;

    // == methods

	public final Tag getTag() {
		return tag;
	}

	public final String getOwner() {
		return owner;
	}

	public final void setId(String id) {
		this.id = id;
	}

	/**
	 * setJoined(false) returns to STATUS_NORMAL, which also clears a pending state.
	 */
	public final void setJoined(boolean val) {
		if (val) {
			this.joinStatus = STATUS_JOINED;
		} else {
			this.joinStatus = STATUS_NORMAL;
		}

	}

	public final String getId() {
		return id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPush(boolean val) {
		this.push = val;
	}

	public final String getName() {
		return name;
	}

	public final String getDescription() {
		return description;
	}

	public final int getFollowCount() {
		return followCount;
	}

	/**
	 * Only id is compared, so two groups with null ids are equal whatever their other fields hold.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		Group other = (Group) obj;

		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id)) {
			return false;
		}

		return true;
	}

	public final Image getImage() {
		return image;
	}

	/**
	 * When nothing was mapped, creates a default GroupSetting (apply false, publicGroup true) and
	 * keeps it, so the result is never null.
	 */
	public final GroupSetting getSetting() {
		if (this.setting == null) {
			this.setting = new GroupSetting();
		}
		return this.setting;
	}

	public final Channel getChannel() {
		return channel;
	}

	/**
	 * Matches equals: the hash is 31 plus the id's hash, or just 31 for a null id.
	 */
	@Override
	public int hashCode() {
		int result = 1;

		result = 31 * result + (id == null ? 0 : id.hashCode());

		return result;
	}

	public final boolean isJoined() {
		return (this.joinStatus == STATUS_JOINED);
	}

	public final boolean isMine() {
		return this.mine;
	}

	/**
	 * Returns a fresh empty Image when none was mapped, without storing it. Unlike getSetting,
	 * each call then returns a new object.
	 */
	public final Image getMapImage() {
		return (this.mapImage == null ? new Image() : this.mapImage);
	}

	public final boolean isPending() {
		return (this.joinStatus == STATUS_PENDING);
	}

	public final void markPending() {
		this.joinStatus = STATUS_PENDING;
	}

	public final String getAddress() {
		return address;
	}

	public final Poi getPoi() {
		return poi;
	}

	public final int getDistance() {
		return distance;
	}

	public final boolean isPush() {
		return push;
	}

	public final boolean isVerified() {
		return (this.verifyStatus == 2);
	}

	public final String getNumber() {
		return number;
	}

	public final AuraUser getPossessor() {
		return possessor;
	}

	/**
	 * Both flags take part in equals and hashCode. Each flag is hashed as 1231 for true and 1237
	 * for false, the same values Boolean.hashCode uses.
	 */
	@SuppressWarnings("serial")
	public static class GroupSetting implements Serializable {
		@JsonField(key = "isApply")
		public boolean apply;

		@JsonField(key = "isPublic")
		public boolean publicGroup = true;

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			GroupSetting other = (GroupSetting) obj;
			if (this.apply != other.apply)
				return false;
			if (this.publicGroup != other.publicGroup)
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			int result = 1;
			// For example, apply false and publicGroup true give 31*(31*1+1237)+1231 = 40539.
			result = 31 * result + (this.apply ? 1231 : 1237);
			result = 31 * result + (this.publicGroup ? 1231 : 1237);
			return result;
		}
	}
}
