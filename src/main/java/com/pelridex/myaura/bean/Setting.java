/*
 * Holds the user's settings, keyed for JSON by each field's annotation. Choice settings are stored
 * as option strings but set and read as list positions: each setter indexes a static options
 * array, and each index getter searches that array back with indexOf. The recommendation switch is
 * stored as an int, 0 for on and -1 for off, behind a boolean setter and test. The option arrays
 * are static, so Java serialization skips them and only instance fields travel.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;

public class Setting implements Serializable {
	public static int notifyYuanfenOff = -1;
	public static int notifyYuanfenOn = 0;
	public static String[] privacyLocationOptions = new String[] { "public", "nearby", "close" };
	public static String[] notifyFavoriteOptions = new String[] { "open", "favorite", "close" };
	public static String[] notifyFriendOptions = new String[] { "open", "friend", "close" };
	private static String[] imageQualityLevels = new String[] { "high", "medium", "low" };

	/** 通知设置 */
	// 通知公共号
	@JsonField(key = "notify_merchant")
	private String notifyMerchant = "open";
	// 允许系统推荐
	@JsonField(key = "notify_yuanfen")
	private int notifyYuanfen = notifyYuanfenOn;
	// 隐私设置 my位置
	@JsonField(key = "privacy_location")
	private String privacyLocation = "public";
	
	// 给收藏的人传状态
	@JsonField(key = "notify_favorite")
	private String notifyFavorite = "open";
	
	/** 多媒体设置 */
	// 图片清晰度
	@JsonField(key = "image_quality")
	private String imageQuality = "medium";
	// 连接谷歌地图
	@JsonField(key = "googleIp")
	private String googleIp = "";
	// 自动下载授权的图片
	@JsonField(key = "autoImageQuality")
	private boolean autoImageQuality = true;

	// 接收通知
	@JsonField(key = "isOpenNotification")
	private boolean openNotification = true;
	// 允许语音通知
	@JsonField(key = "isOpenVoiceNotification")
	private boolean openVoiceNotification = true;
	//震动通知
	@JsonField(key = "isOpenVirateNotification")
	private boolean openVirateNotification = false;
	// 勿扰模式 开始时间点
	@JsonField(key = "noDisturbStartTime")
	private int noDisturbStartTime = 0;
	// 勿扰模式 持续时长
	@JsonField(key = "noDisturbContinueHours")
	private int noDisturbContinueHours = 0;
	
	//图片传输优化
	public final String getImageQuality() {
		return imageQuality;
	}
	//图片传输优化
	public final void setImageQuality(int index) {
		// The index must be 0 to 2, else an ArrayIndexOutOfBoundsException is thrown. For example,
		// 0 stores "high", and getImageQualityLevel then returns 0.
		this.imageQuality = imageQualityLevels[index];
	}

	/**
	 * true stores notifyYuanfenOn (0) and false stores notifyYuanfenOff (-1).
	 * isNotifyYuanfenEnabled compares against the on value.
	 */
	public final void setNotifyYuanfen(boolean on) {
		if(on) {
			this.notifyYuanfen = notifyYuanfenOn;
		} else {
			this.notifyYuanfen = notifyYuanfenOff;
		}
	}
	//图片传输优化
	public final int getImageQualityLevel() {
		return indexOf(imageQualityLevels, imageQuality);
	}

	/**
	 * Linear search with equals. A value not found in options yields 0, so an unknown stored
	 * string reads back as the first option.
	 */
	private static int indexOf(String[] options, String value) {
		for (int i = 0; i < options.length; i++) {
			if (value.equals(options[i])) {
				return i;
			}
		}
		return 0;
	}

	
	/**
	 * Valid indexes are 0 to 2. For example, 1 stores "nearby", and getPrivacyLocationIndex then
	 * returns 1.
	 */
	public final void setPrivacyLocation(int indexForLocation) {
		this.privacyLocation = privacyLocationOptions[indexForLocation];
	}
	

	public final void setOpenVoiceNotification(boolean openVoiceNotification) {
		this.openVoiceNotification = openVoiceNotification;
	}

	/**
	 * Indexes notifyFavoriteOptions: 0 stores "open", 1 stores "favorite" and 2 stores "close".
	 */
	public final void setNotifyFavorite(int indexForFriend) {
		this.notifyFavorite = notifyFavoriteOptions[indexForFriend];
	}

	public final boolean isNotifyYuanfenEnabled() {
		return notifyYuanfen == notifyYuanfenOn;
	}

	public final void setOpenVirateNotification(boolean isOpenVirateNotification) {
		this.openVirateNotification = isOpenVirateNotification;
	}

	public final String getPrivacyLocation() {
		return privacyLocation;
	}

	public final void setNoDisturbStartTime(int noDisturbStartTime) {
		this.noDisturbStartTime = noDisturbStartTime;
	}

	public final void setOpenNotification(boolean openNotification) {
		this.openNotification = openNotification;
	}

	public final int getPrivacyLocationIndex() {
		return indexOf(privacyLocationOptions, privacyLocation);
	}
	
	public final void setNoDisturbContinueHours(int noDisturbContinueHours) {
		this.noDisturbContinueHours = noDisturbContinueHours;
	}

	public final void setAutoImageQuality(boolean autoImageQuality) {
		this.autoImageQuality = autoImageQuality;
	}

	public final int getNotifyFavoriteIndex() {
		return indexOf(notifyFavoriteOptions, notifyFavorite);
	}

	public final String getNotifyMerchant() {
		return notifyMerchant;
	}

	public final int getNotifyYuanfen() {
		return notifyYuanfen;
	}

	public final String getNotifyFavorite() {
		return notifyFavorite;
	}

	public final boolean isOpenVoiceNotification() {
		return openVoiceNotification;
	}

	public final boolean isOpenVirateNotification() {
		return openVirateNotification;
	}

	public final boolean isOpenNotification() {
		return openNotification;
	}

	public final int getNoDisturbStartTime() {
		return noDisturbStartTime;
	}

	public final int getNoDisturbContinueHours() {
		return noDisturbContinueHours;
	}

	public final boolean isAutoImageQuality() {
		return autoImageQuality;
	}
}
