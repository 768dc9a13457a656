/*
 * Holds one chat message so it can be passed between components as a Parcel or through Java
 * serialization. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so adding or moving a field means changing both together. Most accessors are aliases that
 * read or write the same few fields. getGifName looks the gif path up in GifCatalog to get a
 * label.
 */
package com.pelridex.myaura.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.config.GifCatalog;

import java.io.Serializable;

/**
 * One chat message. Several names stand for one field:
 * userId = from = sender; targetId = to = receiver; content is the text;
 * status is the send state (0 sending, 1 sent, 2 failed, 3 no status icon);
 * type = direction (0 sent by this user, 1 received); sequence = read flag = sync state;
 * thumbnailUrl = image url = image path; text = gif file; extraInfo = sender avatar url; data = sender source.
 */
public class ChatMessage implements Parcelable, Serializable {

	/**
	 * Fixed at 1L, so Java serialization checks only this value when reading; changing it makes
	 * previously serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<ChatMessage> CREATOR = new ChatMessageCreator();

	private long id;
	private String userId;
	private String targetId;
	private String content;
	private long timestamp;
	private int status;
	private int direction;
	private int sequence;
	private String thumbnailUrl;
	private String text;
	private String extraInfo;
	private String data;
	/**
	 * Raw image bytes held in memory; they are written into the Parcel too, so a large image makes
	 * every parcel that carries this message large.
	 */
	private byte[] imageData;
	/**
	 * Set only by markHasImage and never cleared, so once it is set, hasLocalImage stays true.
	 */
	private boolean hasImage;

	public ChatMessage() {
	}

	public ChatMessage(Parcel in) {
		id = in.readLong();
		userId = in.readString();
		targetId = in.readString();
		content = in.readString();
		timestamp = in.readLong();
		status = in.readInt();
		direction = in.readInt();
		sequence = in.readInt();
		thumbnailUrl = in.readString();
		text = in.readString();
		extraInfo = in.readString();
		data = in.readString();
		// writeByteArray and createByteArray pair up, so a null imageData comes back as null
		// rather than as an empty array.
		imageData = in.createByteArray();
		// The boolean travels as an int, and any nonzero value reads back as true.
		hasImage = in.readInt() != 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeString(userId);
		out.writeString(targetId);
		out.writeString(content);
		out.writeLong(timestamp);
		out.writeInt(status);
		out.writeInt(direction);
		out.writeInt(sequence);
		out.writeString(thumbnailUrl);
		out.writeString(text);
		out.writeString(extraInfo);
		out.writeString(data);
		out.writeByteArray(imageData);
		out.writeInt(hasImage ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setFrom(String from) {
		this.userId = from;
	}

	public String getSenderId() {
		return userId;
	}

	public void setSenderId(String senderId) {
		this.userId = senderId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setTo(String to) {
		this.targetId = to;
	}

	public void setReceiverId(String receiverId) {
		this.targetId = receiverId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTime() {
		return timestamp;
	}

	public void setTime(long time) {
		this.timestamp = time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return direction;
	}

	public void setType(int type) {
		this.direction = type;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setReadFlag(int readFlag) {
		this.sequence = readFlag;
	}

	public void setSyncState(int syncState) {
		this.sequence = syncState;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getImageUrl() {
		return thumbnailUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.thumbnailUrl = imageUrl;
	}

	public void setImagePath(String imagePath) {
		this.thumbnailUrl = imagePath;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setGifPath(String gifPath) {
		this.text = gifPath;
	}

	/** The catalog label of the gif file in text, or the text itself when the catalog lacks it. */
	public String getGifName() {
		// Null or empty text holds no gif, so null is returned before the catalog is searched.
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		// Linear scan in catalog order: the first entry whose path equals text exactly supplies
		// the name. A path missing from the catalog falls through and is returned unchanged.
		for (GifInfo gif : GifCatalog.gifs) {
			if (text.equals(gif.getPath())) {
				return gif.getName();
			}
		}
		return text;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getAvatarUrl() {
		return extraInfo;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getSource() {
		return data;
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	public void markHasImage() {
		this.hasImage = true;
	}

	/**
	 * True after markHasImage, or while imageData is non-null, even when that array is empty.
	 */
	public boolean hasLocalImage() {
		return hasImage || imageData != null;
	}

	/** The uploaded image's url; null while the image is only held locally. */
	public String getDisplayImageUri() {
		// A null or empty url both yield null.
		return TextUtils.isEmpty(thumbnailUrl) ? null : thumbnailUrl;
	}
}
