/*
 * Holds a user's profile as read from JSON: text details, counts, coded choices and a list of
 * tags. The starSign, blood, education, marriage, drinking, smoking and interest ints default to
 * -1, and most strings default to "". Hometown, voiceURL, linkUrl, birthday, tags and avatar start
 * as null. Tags move between a list and comma text through setTags, getTagsCsv and getTagsDisplay.
 * The avatar is one Image whose big and small URLs setAvatar keeps equal, and isComplete checks
 * whether the key fields are filled.
 */
package com.pelridex.myaura.bean;

import android.text.TextUtils;

import com.pelridex.myaura.base.FieldIndex;
import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Profile implements Serializable {
	@JsonField(key = "birthday")
	private Date birthday;
	@JsonField(key = "school")
	private String school = "";
	@JsonField(key = "location")
	private String location = "";
	@JsonField(key = "city")
	private String city = "";
	@JsonField(key = "hometown")
	private String hometown;
	@JsonField(key = "country")
	private String country = "";
	@JsonField(key = "email")
	private String email = "";
	@FieldIndex(value = 1)
	@JsonField(key = "screenName")
	private String screenName = "";
	@JsonField(key = "firstName")
	private String firstName = "";
	@JsonField(key = "lastName")
	private String lastName = "";
	@JsonField(key = "occupation")
	private String occupation = "";
	
	
	@JsonField(key = "friendsCount")
	private int friendsCount;
	@FieldIndex(value = 1)
	@JsonField(key = "gender")
	private int gender;
	@JsonField(key = "followersCount")
	private int followersCount;
	@JsonField(key = "favoritePeoplesCount")
	private int favoritePeoplesCount;
	
	@JsonField(key = "tel")
	private String tel = "";
	@FieldIndex(value = 1)
	@JsonField(key = "idName")
	private String idName = "";
	@JsonField(key = "introduce")
	private String introduce = "";
	/**
	 * getSignature and getSigunature both return this field.
	 */
	@JsonField(key = "sigunature")
	private String sigunature = "";
	
	@FieldIndex(value = 1)
	@JsonField(key = "avatar", valueType = 2)
	private Image avatar;

	/**
	 * -1 means unset. isComplete only accepts values above 0, so 0 also counts as unfilled; the
	 * same holds for blood.
	 */
	@JsonField(key = "starSign")
	private int starSign = -1;
	@JsonField(key = "blood")
	private int blood = -1;
	@JsonField(key = "education")
	private int education = -1;	
	@JsonField(key = "marriage")
	private int marriage  = -1;
	
	/**
	 * Null until set from JSON or by setTags. hasTags and both join methods treat null and empty
	 * alike.
	 */
	@JsonField(key = "tags", valueType = 3)
	private List<String> tags;
	
	@JsonField(key = "voiceURL")
	private String voiceURL;

	// Index into R.array.drinkingNames / smokingNames / interestNames; -1 is unset.
	@JsonField(key = "drinking")
	private int drinking = -1;
	@JsonField(key = "smoking")
	private int smoking = -1;
	@JsonField(key = "interest")
	private int interest = -1;
	@JsonField(key = "religion")
	private String religion = "";
	@JsonField(key = "company")
	private String company = "";
	@JsonField(key = "linkUrl")
	private String linkUrl;
	@JsonField(key = "visitCount")
	private int visitCount;
	// Count drawn on the person's map marker.
	@JsonField(key = "badge")
	private int badge;
	// Arrow on the people list row: 0 none, 1 right, 2 down.
	@JsonField(key = "expandState")
	private int expandState;

	public final int getDrinking() { return drinking; }
	public final int getSmoking() { return smoking; }
	public final int getInterest() { return interest; }
	public final String getReligion() { return religion; }
	public final String getCompany() { return company; }
	public final String getLinkUrl() { return linkUrl; }
	public final int getVisitCount() { return visitCount; }
	public final int getBadge() { return badge; }
	public final int getExpandState() { return expandState; }

	public final String getName() { return screenName; }
	public final String getSignature() { return sigunature; }
	/**
	 * getAvatar, getPhotoUrl and getHeadImageUrl all return the big URL, and getThumbnailUrl
	 * returns the small one. Each is null when there is no avatar.
	 */
	public final String getAvatar() { return getAvatarUrl(); }
	public final String getPhotoUrl() { return getAvatarUrl(); }
	public final String getHeadImageUrl() { return getAvatarUrl(); }
	public final String getThumbnailUrl() { return getAvatarPreview(); }

	public final boolean hasTags() {
		return tags != null && tags.size() > 0;
	}

	public final List<String> getTags() {
		return tags;
	}

	public final void setGender(int gender) {
		this.gender = gender;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	/**
	 * Joins tags with "," and drops the leading comma: ["a","b"] builds ",a,b" and returns "a,b".
	 * A null or empty list gives "". setTags reads this form back.
	 */
	public final String getTagsCsv() {
		String tagsCsv = "";
		if (tags == null || tags.size() == 0) {
			return tagsCsv;
		}
		for (String tag : tags) {
			tagsCsv += "," + tag;
		}
		return tagsCsv.substring(1);
	}

	public final void setStarSign(int star) {
		this.starSign = star;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final String getTel() {
		return tel;
	}

	public final void setBlood(int blood) {
		this.blood = blood;
	}

	public final void setScreenName(String name) {
		this.screenName = name;
	}

	public final Date getBirthday() {
		return birthday;
	}

	public final void setSigunature(String signature) {
		this.sigunature = signature;
	}

	public final void setEducation(int education) {
		this.education = education;
	}

	public final String getEmail() {
		return email;
	}

	public final void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public final void setMarriage(int maritalState) {
		this.marriage = maritalState;
	}

	public final int getFavoritePeoplesCount() {
		return favoritePeoplesCount;
	}

	public final void setSchool(String school) {
		this.school = school;
	}

	public final int getFriendsCount() {
		return friendsCount;
	}

	public final void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public final String getIdName() {
		return idName;
	}

	/**
	 * Replaces the tag list in place, creating it if needed; null or "" leaves it empty.
	 * String.split drops trailing empty parts, so "a,,b," gives ["a","","b"]. Spaces are kept as
	 * part of a tag.
	 */
	public final void setTags(String tagsCsv) {
		if (tags == null) {
			tags = new ArrayList<String>();
		}
		tags.clear();

		if (tagsCsv == null || "".equals(tagsCsv)) {
			return;
		}
		String[] tagArr = tagsCsv.split(",");
		for (String t : tagArr) {
			tags.add(t);
		}
	}

	public final String getIntroduce() {
		return introduce;
	}

	/**
	 * Creates the Image on first use and stores the same URL as both big and small, so
	 * getAvatarUrl and getAvatarPreview then agree.
	 */
	public final void setAvatar(String avatarUrl) {
		if (this.avatar == null) {
			avatar = new Image();
		}
		this.avatar.setBigUrl(avatarUrl);
		this.avatar.setSmallUrl(avatarUrl);
	}

	public final String getLocation() {
		return location;
	}

	public final String getCity() {
		return city;
	}

	public final void setVoiceURL(String url) {
		this.voiceURL = url;
	}
	
	public final String getAvatarUrl() {
		return avatar == null ? null : avatar.getBigUrl();
	}

	public final String getAvatarPreview() {
		return avatar == null ? null : avatar.getSmallUrl();
	}

	public final int getGender() {
		return gender;
	}

	public final String getScreenName() {
		return screenName;
	}

	public final String getSigunature() {
		return sigunature;
	}

	public final String getOccupation() {
		return occupation;
	}

	public final int getFollowersCount() {
		return followersCount;
	}

	public final String getSchool() {
		return school;
	}

	public final String getHometown() {
		return hometown;
	}

	public final int getStarSign() {
		return starSign;
	}

	public final int getBlood() {
		return blood;
	}

	public final int getEducation() {
		return education;
	}

	public final int getMarriage() {
		return marriage;
	}

	/**
	 * Joins with ", " and cuts the first two characters: ["a","b"] builds ", a, b" and returns "a,
	 * b". Passing this text to setTags would keep a leading space on every tag after the first.
	 */
	public final String getTagsDisplay() {
		String tagDisplay = "";
		if (tags != null && tags.size() > 0) {
			for (String tag : tags) {
				tagDisplay += ", " + tag;
			}
		}
		return tagDisplay.length() > 1 ? tagDisplay.substring(2) : tagDisplay;
	}
	
	/**
	 * 判断资料是否已完善
	 */
	public final boolean isComplete() {
		// Complete needs a birthday, at least one tag, starSign and blood above 0, and non-empty
		// occupation, school, location and hometown. TextUtils.isEmpty treats null and "" alike.
		// Other fields, such as gender or avatar, are not checked.
		boolean result = false;
		if (birthday != null && tags != null && tags.size() > 0 && starSign > 0 && blood > 0
				&& !TextUtils.isEmpty(occupation) && !TextUtils.isEmpty(school)
				&& !TextUtils.isEmpty(location) && !TextUtils.isEmpty(hometown)) {
			result = true;
		}
		return result;
	}

	public final String getVoiceURL() {
		return voiceURL;
	}
}
