/*
 * Wraps each server endpoint in a static method that fills a RestRequest with parameters and sends
 * it through BaseApi.request. The same path is passed along, so every JsonResponse records which
 * endpoint it came from. The voice and public image uploads skip that wrapper and hand back the
 * raw JSONObject from fetchJson. The parse helpers turn the data part of a response into beans
 * through JsonMapper. Apart from the path constants, the methods share only the inherited
 * pageSize, which sets the page length of every paged call.
 */
package com.pelridex.myaura.api;

import android.location.Location;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.InviteResponse;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.bean.Setting;
import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.util.DateUtils;
import com.pelridex.myaura.util.JsonMapper;
import com.umeng.common.a_2;

import java.util.Locale;

import org.json.JSONObject;

public final class AuraApi extends BaseApi {

	/**
	 * buildUrl appends these paths to the server URL, so each must begin with a slash. They are
	 * non-final statics, so reassigning one changes every later call that uses it.
	 */
	private static String initPath = "/AuraMesh/auraUA/init3";
	private static String auth3Path = "/AuraMesh/auraUA/auth3";
	private static String auth4Path = "/AuraMesh/auraUA/auth4";
	private static String unbindPath = "/AuraMesh/auraUA/unbind";
	private static String replaceAuthPath = "/AuraMesh/auraUA/replaceAuth";
	private static String peopleDetailPath = "/AuraMesh/auraUA/getPeopleDetail";
	private static String peopleBriefPath = "/AuraMesh/auraUA/getPeopleBrief";
	private static String setProfilePath = "/AuraMesh/auraUA/setMyProfile";
	private static String setCoreProfilePath = "/AuraMesh/auraUA/setMyCoreProfile";
	private static String uploadAvatarPath = "/AuraMesh/auraUA/uploadAvatar";
	/** sns dispatch */
	private static String createSnsPath = "/AuraMesh/auraMessenger/createForSNS";
	private static String setPreferencePath = "/AuraMesh/auraUA/setMyPreference";
	private static String getPreferencePath = "/AuraMesh/auraUA/getMyPreference";
	private static String auraGuanxiPath = "/AuraMesh/auraUA/getAuraGuanxi2";
	private static String findCommentsPath = "/AuraMesh/auraFinder/findComments";
	private static String rePostSnsPath = "/AuraMesh/auraMessenger/rePostForSNS";
	private static String checkinSnsPath = "/AuraMesh/auraMessenger/checkinForSNS";
	private static String updateVersionPath = "/AuraMesh/system/updateVersion";
	private static String chatSnsStatusPath = "/AuraMesh/auraMessenger/chatForSNSStatus";
	private static String invitationCodePath = "/AuraMesh/auraUA/getInvitationCode";
	private static String followersPath = "/AuraMesh/auraUA/getFollowers";
	private static String broadcastPath = "/AuraMesh/auraMessenger/broadcast";
	private static String timelinePath = "/AuraMesh/auraFinder/getTimeline";
	private static String yuanfenPath = "/AuraMesh/auraUA/findYuanfen";
	/**
	 * Unlike the other paths, these lie outside the AuraMesh prefix, and their methods read the
	 * reply directly instead of going through request().
	 */
	private static String voiceUploadUrl = "/voice/upload.php";
	private static String publicUploadUrl = "/public/upload.php";

	/**
	 * Casts the response data to JSONObject, so data of another type fails with ClassCastException
	 * before any mapping; null data passes the cast and reaches JsonMapper as null.
	 */
	public static AuraUser parseAuraUser(JsonResponse response) throws DataConvertException {
		return parseAuraUser((JSONObject) response.getData());
	}

	/**
	 * Any DataConvertException from JsonMapper is passed on to the caller unchanged.
	 */
	public static AuraUser parseAuraUser(JSONObject json) throws DataConvertException {
		return JsonMapper.fromJson(AuraUser.class, json);
	}

	/**
	 * Sends the whole profile in one POST. Numeric fields below zero and null avatar, birthday or
	 * voice values are left out, while the remaining string fields are added as they are.
	 */
	public static JsonResponse updateProfile(AuraUser auraUser) {
		RestRequest rest = new RestRequest(buildUrl(setProfilePath), RequestMethod.POST);
		rest.addParam("myAuraId", auraUser.getForeignId());
		Profile p = auraUser.getProfile();
		rest.addParam("screenName", p.getScreenName());
		rest.addParam("email", p.getEmail());
		rest.addParam("location", p.getLocation());
		rest.addParam("tel", p.getTel());
		rest.addParam("tags", p.getTagsCsv());
		rest.addParam("sigunature", p.getSigunature());
		// Gender is turned into text by concatenation, so it is always sent, even when it is zero.
		rest.addParam("gender", "" + p.getGender());
		rest.addParam("hometown", p.getHometown());
		// A negative value marks the field as unset: blood -1 sends no blood parameter, while 0
		// sends "0". The same rule holds for education, star sign and marriage below.
		if(p.getBlood() >= 0) {
			rest.addParam("blood", p.getBlood() + "");
		}
		if(p.getEducation() >= 0) {
			rest.addParam("education", p.getEducation() + "");
		}
		if(p.getStarSign() >= 0) {
			rest.addParam("starSign", p.getStarSign() + "");
		}
		if(p.getMarriage() >= 0) {
			rest.addParam("marriage", p.getMarriage() + "");
		}
		rest.addParam("occupation", p.getOccupation());
		rest.addParam("school", p.getSchool());
		if(p.getAvatarUrl() != null) {
			rest.addParam("avatar", p.getAvatarUrl());
		}
		// The birthday travels as a timestamp from DateUtils, not as a formatted date.
		if(p.getBirthday() != null) {
			rest.addParam("birthday", DateUtils.toTimestamp(p.getBirthday()) + "");
		}
		if(p.getVoiceURL() != null) {
			rest.addParam("voiceURL", p.getVoiceURL());
		}
		return request(rest, setProfilePath);
	}

	/**
	 * Sends only the core subset of the profile plus an optional code, and uses a different
	 * endpoint from updateProfile.
	 */
	public static JsonResponse updateCoreProfile(AuraUser auraUser, String code) {
		RestRequest rest = new RestRequest(buildUrl(setCoreProfilePath), RequestMethod.POST);
		rest.addParam("myAuraId", auraUser.getForeignId());
		Profile p = auraUser.getProfile();
		rest.addParam("screenName", p.getScreenName());
		rest.addParam("tags", p.getTagsCsv());
		rest.addParam("gender", "" + p.getGender());
		if(p.getAvatarUrl() != null) {
			rest.addParam("avatar", p.getAvatarUrl());
		}
		if(p.getBirthday() != null) {
			rest.addParam("birthday", DateUtils.toTimestamp(p.getBirthday()) + "");
		}
		// A code made only of spaces is dropped, but a non-blank code is sent untrimmed, so " ab "
		// goes out with its spaces.
		if(code != null && code.trim().length() > 0) {
			rest.addParam("code", code);
		}
		
		if(p.getVoiceURL() != null) {
			rest.addParam("voiceURL", p.getVoiceURL());
		}
		
		return request(rest, setCoreProfilePath);
	}

	/**
	 * Reports the channel label, the platform, the caller's version code and the device locale to
	 * the update-version endpoint.
	 */
	public static JsonResponse checkVersion(String versionCode) {
		RestRequest rest = new RestRequest(buildUrl(updateVersionPath), RequestMethod.GET);
		rest.addParam("appFlag", ServerConfig.getChannelLabel());
		rest.addParam("os", "android");
		rest.addParam("version", versionCode);
		// Locale.toString joins language and country with an underscore, giving for example
		// "en_US".
		rest.addParam("lang", Locale.getDefault().toString());
		return request(rest, updateVersionPath);
	}

	/**
	 * Paging always starts at index 0 and waiting is always "false"; only the gender filter and
	 * the optional location vary per call.
	 */
	public static JsonResponse findYuanfen(String myAuraId, Location loc, String genderSearch) {
		RestRequest rest = new RestRequest(buildUrl(yuanfenPath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("source", "sina,tencent");
		rest.addParam("minIndex", "0");
		rest.addParam("gender", genderSearch);
		if(loc != null) {
			// The location goes as one "lat,lng" value: latitude 31.2 and longitude 121.5 become
			// "31.2,121.5". Without a location, the ll parameter is omitted entirely.
			rest.addParam("ll", Double.toString(loc.getLatitude()) + "," + Double.toString(loc.getLongitude()));
		}
		rest.addParam("waiting", "false");
		return request(rest, yuanfenPath);
	}

	/**
	 * Stores settings through a GET request, so every value ends up in the query string. Booleans
	 * and numbers are turned into text by concatenation; for example, true becomes "true".
	 */
	public static JsonResponse setPreference(String myAuraId, Setting setting) {
		RestRequest rest = new RestRequest(buildUrl(setPreferencePath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("privacy_location", setting.getPrivacyLocation());
		rest.addParam("notify_yuanfen", setting.getNotifyYuanfen() + "");
		rest.addParam("notify_merchant", setting.getNotifyMerchant());
		rest.addParam("notify_favorite", setting.getNotifyFavorite());
		rest.addParam("image_quality", setting.getImageQuality());
		rest.addParam("isOpenNotification", setting.isOpenNotification()+"");
		rest.addParam("isOpenVoiceNotification", setting.isOpenVoiceNotification()+"");
		rest.addParam("isOpenVirateNotification", setting.isOpenVirateNotification()+"");
		rest.addParam("noDisturbStartTime", setting.getNoDisturbStartTime()+"");
		rest.addParam("noDisturbContinueHours", setting.getNoDisturbContinueHours()+"");
		rest.addParam("autoImageQuality", setting.isAutoImageQuality()+"");
		return request(rest, setPreferencePath);
	}

	public static JsonResponse getPreference(String myAuraId, String versionCode) {
		RestRequest rest = new RestRequest(buildUrl(getPreferencePath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("appFlag", ServerConfig.getChannelLabel());
		rest.addParam("os", "android");
		rest.addParam("version", versionCode);
		return request(rest, getPreferencePath);
	}

	/**
	 * The caller gives the offset, while the page length comes from the shared pageSize: offset 30
	 * is sent as "30", and with the default pageSize, pageNum is "15".
	 */
	public static JsonResponse getFollowers(String myAuraId, String detailAuraId, int offset) {
		RestRequest rest = new RestRequest(buildUrl(followersPath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("foreignId", detailAuraId);
		rest.addParam("offset", "" + offset);
		rest.addParam("pageNum", "" + pageSize);
		return request(rest, followersPath);
	}

	/**
	 * Always asks for distance and group data along with the person's details.
	 */
	public static JsonResponse getPeopleDetail(String myAuraId, String src, String foreignId) {
		RestRequest rest = new RestRequest(buildUrl(peopleDetailPath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("source", src);
		rest.addParam("foreignId", foreignId);
		rest.addParam("withDistance", true+"");
		rest.addParam("withGroups", "true");
		return request(rest, peopleDetailPath);
	}

	public static JsonResponse findComments(String myAuraId, String foreignId, String sources, int offset, int cachePreference) {
		RestRequest rest = new RestRequest(buildUrl(findCommentsPath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("foreignId", foreignId);
		rest.addParam("source", sources);
		rest.addParam("offset", offset+"");
		rest.addParam("pageNum", pageSize + "");
		// The int is sent as its decimal text under noCache, so 1 goes out as "1".
		rest.addParam("noCache", cachePreference + "");
		return request(rest, findCommentsPath);
	}

	/**
	 * A photo switches the request to POST_FILE and attaches the bytes as the "pic" part. Without
	 * one, a plain POST carries only the text fields, plus the location when it is given.
	 */
	public static JsonResponse createSns(String myAuraId, String src, String text, Location loc, byte[] photo) {
		RequestMethod method = photo != null ? RequestMethod.POST_FILE : RequestMethod.POST;
		RestRequest rest = new RestRequest(buildUrl(createSnsPath), method);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("content", text);
		rest.addParam("targetSources", src);
		if(loc != null) {
			rest.addParam("ll", Double.toString(loc.getLatitude()) + "," + Double.toString(loc.getLongitude()));
		}
		if(photo != null) {
			a_2.d("photoData length", photo.length+"");
			rest.addFile("pic", photo);
		}
		return request(rest, createSnsPath);
	}

	/**
	 * Uses the auth4 endpoint, which takes no myAuraId. It always sends clearGeo as "true" and
	 * adds the device locale.
	 */
	public static JsonResponse authorizeSns(String source, String type, String accessToken, String accessSecret) {
		RestRequest rest = new RestRequest(buildUrl(auth4Path), RequestMethod.GET);
		rest.addParam("source", source);
		rest.addParam("type", type);
		rest.addParam("accessToken", accessToken);
		rest.addParam("accessSecret", accessSecret);
		rest.addParam("clearGeo", "true");
		rest.addParam("lang", Locale.getDefault().toString());
		return request(rest, auth4Path);
	}

	/**
	 * model	true	string	设备型号
	 * deviceId	true	string	设备唯一编号
	 * os	true	string	android或ios等
	 * osVersion	true	string	系统版本号，例如：2.3.4
	 * channel	true	string	推送通道，例如：b
	 * version	true	string	协议版本
	 */
	public static JsonResponse initDevice(String model, String deviceId, String os, String osVersion, String channel) {
		// The protocol version is fixed at "1" here rather than taken from a parameter, and the
		// locale comes from the device default.
		RestRequest rest = new RestRequest(buildUrl(initPath), RequestMethod.GET);
		rest.addParam("model", model);
		rest.addParam("deviceId", deviceId);
		rest.addParam("os", os);
		rest.addParam("osVersion", osVersion);
		rest.addParam("channel", channel);
		rest.addParam("version", "1");
		rest.addParam("lang", Locale.getDefault().toString());
		return request(rest, initPath);
	}

	/**
	 * Unlike authorizeSns, this targets auth3, ties the token to an existing myAuraId, lets the
	 * caller choose clearGeo and sends no locale.
	 */
	public static JsonResponse authorizeSnsWithToken(String myAuraId, String source, String type, String accessToken,
			String accessSecret, boolean clearGeo) {
		RestRequest rest = new RestRequest(buildUrl(auth3Path), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("source", source);
		rest.addParam("type", type);
		rest.addParam("accessToken", accessToken);
		rest.addParam("accessSecret", accessSecret);
		rest.addParam("clearGeo", clearGeo + "");
		return request(rest, auth3Path);
	}

	/**
	 * Follows the same photo rule as createSns, but sends a poiId instead of a location.
	 */
	public static JsonResponse checkinSns(String myAuraId, String poiId, String content, byte[] photo, String targetSns) {
		RequestMethod method = photo != null ? RequestMethod.POST_FILE : RequestMethod.POST;
		RestRequest rest = new RestRequest(buildUrl(checkinSnsPath), method);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("targetSources", targetSns);
		rest.addParam("content", content);
		rest.addParam("poiId", poiId);
		if(photo != null) {
			rest.addFile("pic", photo);
		}
		return request(rest, checkinSnsPath);
	}

	/**
	 * Always multipart, with the image as the only part and no account id.
	 */
	public static JsonResponse uploadAvatar(byte[] image) {
		RestRequest rest = new RestRequest(buildUrl(uploadAvatarPath), RequestMethod.POST_FILE);
		rest.addFile("pic", image);
		return request(rest, uploadAvatarPath);
	}

	/**
	 * Like parseAuraUser, this fails with ClassCastException when the data is not a JSONObject.
	 */
	public static InviteResponse parseInviteResponse(JsonResponse response) throws DataConvertException {
		return JsonMapper.fromJson(InviteResponse.class, (JSONObject) response.getData());
	}

	public static JsonResponse getInvitationCode(String myAuraId) {
		RestRequest rest = new RestRequest(buildUrl(invitationCodePath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		return request(rest, invitationCodePath);
	}

	public static JsonResponse unbind(String myAuraId, String source) {
		RestRequest rest = new RestRequest(buildUrl(unbindPath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("source", source);
		return request(rest, unbindPath);
	}

	/**
	 * Paged like getFollowers, with the country argument sent under the name source.
	 */
	public static JsonResponse getTimeline(String myAuraId, String country, int offset) {
		RestRequest rest = new RestRequest(buildUrl(timelinePath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("source", country);
		rest.addParam("offset", offset + "");
		rest.addParam("pageNum", pageSize + "");
		return request(rest, timelinePath);
	}

	/**
	 * When source is null, a fixed default source string is sent, so the server always receives a
	 * source parameter.
	 */
	public static JsonResponse getPeopleBrief(String myAuraId, String detailAuraId, String source) {
		RestRequest rest = new RestRequest(buildUrl(peopleBriefPath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("foreignId", detailAuraId);
		if(source != null) {
			rest.addParam("source", source);
		} else {
			rest.addParam("source", "pelridex");
		}
		return request(rest, peopleBriefPath);
	}

	/**
	 * The country argument is sent under the name source, and src under targetSources.
	 */
	public static JsonResponse rePostSns(String myAuraId, String foreignId, String country, String src, String content) {
		RestRequest rest = new RestRequest(buildUrl(rePostSnsPath), RequestMethod.POST);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("foreignId", foreignId);
		rest.addParam("source", country);
		rest.addParam("targetSources", src);
		rest.addParam("content", content);
		return request(rest, rePostSnsPath);
	}

	/**
	 * Returns fetchJson's result as it is: there is no JsonResponse and no status check. A null
	 * reply, which request() reports as -500, reaches the caller as null.
	 */
	public static JSONObject uploadVoice(byte[] file) {
		RestRequest rest = new RestRequest(buildUrl(voiceUploadUrl), RequestMethod.POST_FILE);
		rest.addFile("file", file);
		return rest.fetchJson();
	}

	/**
	 * renrenAuraId is sent under the name olderId.
	 */
	public static JsonResponse replaceAuth(String myAuraId, String renrenAuraId, String weiboSource) {
		RestRequest rest = new RestRequest(buildUrl(replaceAuthPath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("olderId", renrenAuraId);
		rest.addParam("source", weiboSource);
		return request(rest, replaceAuthPath);
	}

	/**
	 * Works like uploadVoice apart from the endpoint and the smallSize flag, which is always
	 * "true".
	 */
	public static JSONObject uploadPublicImage(byte[] file) {
		RestRequest rest = new RestRequest(buildUrl(publicUploadUrl), RequestMethod.POST_FILE);
		rest.addFile("file", file);
		rest.addParam("smallSize", true+"");
		return rest.fetchJson();
	}

	/**
	 * Sends the pair of ids together with the source; chatSnsStatus below takes the same three
	 * values.
	 */
	public static JsonResponse getAuraGuanxi(String myAuraId, String detailAuraId, String country) {
		RestRequest rest = new RestRequest(buildUrl(auraGuanxiPath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("foreignId", detailAuraId);
		rest.addParam("source", country);
		return request(rest, auraGuanxiPath);
	}

	public static JsonResponse chatSnsStatus(String myAuraId, String detailAuraId, String country) {
		RestRequest rest = new RestRequest(buildUrl(chatSnsStatusPath), RequestMethod.GET);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("foreignId", detailAuraId);
		rest.addParam("source", country);
		return request(rest, chatSnsStatusPath);
	}

	/**
	 * The target source goes out under the name target, not targetSources as in createSns.
	 */
	public static JsonResponse broadcast(String myAuraId, String content, String targetSource) {
		RestRequest rest = new RestRequest(buildUrl(broadcastPath), RequestMethod.POST);
		rest.addParam("myAuraId", myAuraId);
		rest.addParam("content", content);
		rest.addParam("target", targetSource);
		return request(rest, broadcastPath);
	}

}
