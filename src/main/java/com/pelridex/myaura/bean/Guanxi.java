/*
 * Mirrors the server's relation object. Each field is filled from the JSON key named in its
 * JsonField annotation, and nested objects and lists go into the static inner types. Flags are
 * read through getters, and only following, followed and favorite can be changed after parsing.
 * The nested option, stats, rating and matchInfo start as empty instances. The two friend lists
 * and auraGuanxi start null, which is why the has methods check for null before emptiness.
 */
package com.pelridex.myaura.bean;

import com.pelridex.myaura.base.JsonField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The relation ("guanxi") between the user and another person, as the server sends it in
 * people.guanxi. Only "auraGuanxi" is a key seen in the code; the other keys follow the getter
 * names.
 */
public class Guanxi implements Serializable {

	@JsonField(key = "isSelf")
	private boolean self;
	@JsonField(key = "isStranger")
	private boolean stranger;
	@JsonField(key = "isSnsFriend")
	private boolean snsFriend;
	@JsonField(key = "isFollowing")
	private boolean following;
	@JsonField(key = "isFollowed")
	private boolean followed;
	@JsonField(key = "isFavorite")
	private boolean favorite;
	@JsonField(key = "isKnown")
	private boolean known;
	@JsonField(key = "isConnected")
	private boolean connected;
	@JsonField(key = "isSnsFollowing")
	private boolean snsFollowing;
	@JsonField(key = "snsBiFriends", valueType = 3)
	private List<SimplePeople> snsBiFriends;
	@JsonField(key = "snsFriends", valueType = 3)
	private List<SimplePeople> snsFriends;
	@JsonField(key = "auraGuanxi", valueType = 2)
	private AuraGuanxi auraGuanxi;
	/**
	 * Created here so a new Guanxi holds an Option rather than null; stats, rating and matchInfo
	 * below follow the same rule.
	 */
	@JsonField(key = "option", valueType = 2)
	private Option option = new Option();
	@JsonField(key = "stats", valueType = 2)
	private Stats stats = new Stats();
	@JsonField(key = "rating", valueType = 2)
	private Rating rating = new Rating();
	@JsonField(key = "matchInfo", valueType = 2)
	private MatchInfo matchInfo = new MatchInfo();

	public final boolean isSelf() {
		return self;
	}

	public final boolean isStranger() {
		return stranger;
	}

	public final boolean isSnsFriend() {
		return snsFriend;
	}

	public final boolean isFollowing() {
		return following;
	}

	/**
	 * These setters change only this in-memory copy; nothing in this class sends the change
	 * anywhere.
	 */
	public final void setFollowing(boolean following) {
		this.following = following;
	}

	public final void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public final void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public final boolean isFavorite() {
		return favorite;
	}

	public final boolean isKnown() {
		return known;
	}

	public final boolean isSnsFollowing() {
		return snsFollowing;
	}

	public final boolean isConnected() {
		return connected;
	}

	/** Any tie but being oneself or a stranger. */
	public final boolean hasRelation() {
		// Only these two flags decide it, so a person with neither flag set counts as related even
		// when every other flag is false.
		return !self && !stranger;
	}

	public final boolean hasSnsBiFriends() {
		// Null and empty both count as no friends, so callers can test this before iterating
		// getSnsBiFriends without a null check of their own.
		return snsBiFriends != null && !snsBiFriends.isEmpty();
	}

	public final boolean hasSnsFriends() {
		return snsFriends != null && !snsFriends.isEmpty();
	}

	public final List<SimplePeople> getSnsBiFriends() {
		return snsBiFriends;
	}

	public final List<SimplePeople> getSnsFriends() {
		return snsFriends;
	}

	/**
	 * Null until set from JSON, unlike option, stats, rating and matchInfo.
	 */
	public final AuraGuanxi getAuraGuanxi() {
		return auraGuanxi;
	}

	public final Option getOption() {
		return option;
	}

	public final Stats getStats() {
		return stats;
	}

	public final Rating getRating() {
		return rating;
	}

	public final MatchInfo getMatchInfo() {
		return matchInfo;
	}

	/**
	 * A friend on a social network through whom the two are linked.
	 */
	public static class SimplePeople implements Serializable {
		@JsonField(key = "id")
		private String id;
		@JsonField(key = "name")
		private String name;
		@JsonField(key = "source")
		private String source;

		public final String getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		public final String getSource() {
			return source;
		}
	}

	/**
	 * The kind of relation (ProfileViewBuilder.getIndexLabel: 0 father ... 5 bi-friend) and when
	 * it was last met.
	 */
	public static class Option implements Serializable {
		@JsonField(key = "index")
		private int index;
		@JsonField(key = "time")
		private Date time;

		public final int getIndex() {
			return index;
		}

		/** Marks the relation as met again now. */
		public final void refresh() {
			// Only the time changes; index stays as parsed, and this class offers no getter for
			// the time.
			time = new Date();
		}
	}

	/**
	 * Yuanfen meetings: recent and total counts and the accumulated rating.
	 */
	public static class Stats implements Serializable {
		@JsonField(key = "times")
		private int times;
		@JsonField(key = "totalTimes")
		private int totalTimes;
		@JsonField(key = "rating")
		private double rating;

		public final int getTimes() {
			return times;
		}

		public final int getTotalTimes() {
			return totalTimes;
		}

		public final float getRating() {
			// The double read from JSON is narrowed to float, as in the other rating getters, so
			// very precise values lose digits.
			return (float) rating;
		}
	}

	/**
	 * Star rating of the relation, shown on a five-star bar.
	 */
	public static class Rating implements Serializable {
		@JsonField(key = "stars")
		private double stars;

		/** Keeps the stars within the bar's 0 to 5. */
		public final void normalize() {
			// Clamps in place: 7.2 becomes 5, -1 becomes 0 and 3.5 stays 3.5. NaN passes through
			// unchanged, because Math.min and Math.max return NaN for it.
			stars = Math.max(0, Math.min(5, stars));
		}

		public final float getStars() {
			return (float) stars;
		}
	}

	/**
	 * A text summary with a rating, read from the matchInfo key; the class has no setters.
	 */
	public static class MatchInfo implements Serializable {
		@JsonField(key = "summary")
		private String summary;
		@JsonField(key = "rating")
		private double rating;

		public final String getSummary() {
			return summary;
		}

		public final float getRating() {
			return (float) rating;
		}
	}

	/**
	 * The aura side of the relation: family ties, shared places and names, interests and rating.
	 */
	public static class AuraGuanxi implements Serializable {
		@JsonField(key = "fathers", valueType = 3)
		private List<People> fathers;
		@JsonField(key = "mothers", valueType = 3)
		private List<People> mothers;
		@JsonField(key = "pois", valueType = 3)
		private List<Poi> pois;
		@JsonField(key = "familyNames", valueType = 3)
		private List<String> familyNames;
		@JsonField(key = "givenNames", valueType = 3)
		private List<String> givenNames;
		@JsonField(key = "interestMatches", valueType = 3)
		private List<Integer> interestMatches;
		/**
		 * Kept as the raw string, unlike Option.time, which is a Date.
		 */
		@JsonField(key = "addShineTime")
		private String addShineTime;
		@JsonField(key = "birthday")
		private String birthday;
		@JsonField(key = "nickName")
		private String nickName;
		@JsonField(key = "shineName")
		private String shineName;
		@JsonField(key = "rating")
		private double rating;
		@JsonField(key = "ratingCount")
		private int ratingCount;

		public final List<People> getFathers() {
			return fathers;
		}

		public final List<People> getMothers() {
			return mothers;
		}

		public final List<Poi> getPois() {
			return pois;
		}

		public final List<String> getFamilyNames() {
			return familyNames;
		}

		public final List<String> getGivenNames() {
			return givenNames;
		}

		public final List<Integer> getInterestMatches() {
			return interestMatches;
		}

		public final String getAddShineTime() {
			return addShineTime;
		}

		/** Month and day as MMdd. */
		public final String getBirthday() {
			return birthday;
		}

		public final String getNickName() {
			return nickName;
		}

		public final String getShineName() {
			return shineName;
		}

		public final float getRating() {
			return (float) rating;
		}

		public final int getRatingCount() {
			return ratingCount;
		}
	}
}
