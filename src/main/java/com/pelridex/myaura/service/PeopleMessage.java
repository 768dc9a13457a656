/*
 * Parcelable record of one chat partner for the conversation list. Its Parcel constructor reads
 * the ten fields in the exact order writeToParcel writes them, and CREATOR uses that constructor,
 * so the two must change together. Many setters are aliases that store into a field under a second
 * name. getId falls back to userId when no id is set.
 */
package com.pelridex.myaura.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chat partner as the people_message table holds it. As in that table, nickname holds the
 * avatar url and avatar holds the display name. Other names for the same fields: avatarUrl =
 * nickname; screenName = userName = avatar; service = source; accountId = phone (idname);
 * lastActivity = statusText (last message); status is the unread count.
 */
public class PeopleMessage implements Parcelable {

	/**
	 * The public static field the Parcelable contract requires; every PeopleMessage read from a
	 * Parcel goes through it, and newArray only allocates an empty typed array.
	 */
	public static final Parcelable.Creator<PeopleMessage> CREATOR = new Parcelable.Creator<PeopleMessage>() {
		@Override
		public PeopleMessage createFromParcel(Parcel in) {
			return new PeopleMessage(in);
		}

		@Override
		public PeopleMessage[] newArray(int size) {
			return new PeopleMessage[size];
		}
	};

	private String id;
	private String userId;
	private String snsId;
	private String nickname;
	private String avatar;
	private String phone;
	private String source;
	private int status;
	private String statusText;
	private String remark;

	public PeopleMessage() {
	}

	PeopleMessage(Parcel in) {
		id = in.readString();
		userId = in.readString();
		snsId = in.readString();
		nickname = in.readString();
		avatar = in.readString();
		phone = in.readString();
		source = in.readString();
		// status is the only int field, and its position between source and statusText must match
		// writeToParcel.
		status = in.readInt();
		statusText = in.readString();
		remark = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(userId);
		out.writeString(snsId);
		out.writeString(nickname);
		out.writeString(avatar);
		out.writeString(phone);
		out.writeString(source);
		out.writeInt(status);
		out.writeString(statusText);
		out.writeString(remark);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** The person's id; a row read from the table has only its user id, which is used then. */
	public String getId() {
		// A null id, including one that was never set, falls back to userId, which may itself be
		// null.
		return id != null ? id : userId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.id = uid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSnsId() {
		return snsId;
	}

	public void setSnsId(String snsId) {
		this.snsId = snsId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Writes nickname, not a separate field, so a later setNickname overwrites it.
	 */
	public void setAvatarUrl(String avatarUrl) {
		this.nickname = avatarUrl;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * setScreenName and setUserName both land in avatar, so whichever runs last wins.
	 */
	public void setScreenName(String screenName) {
		this.avatar = screenName;
	}

	public void setUserName(String userName) {
		this.avatar = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * setAccountId and setPhone share one field.
	 */
	public void setAccountId(String accountId) {
		this.phone = accountId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * setService and setSource share one field.
	 */
	public void setService(String service) {
		this.source = service;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setLastActivity(String lastActivity) {
		this.statusText = lastActivity;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
