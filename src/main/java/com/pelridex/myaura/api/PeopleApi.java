/*
 * Static request builders for people-related server endpoints. Each fetch method builds a
 * RestRequest from a fixed path through buildUrl, adds myAuraId and endpoint parameters as
 * strings, and returns the JsonResponse from the inherited request helper, passing the same path
 * again. The parse methods take such a response, read the "list" array of its data object and map
 * it through JsonMapper, so a caller pairs a fetch with the matching parser. The class keeps no
 * state beyond constant paths and sort keys.
 */
package com.pelridex.myaura.api;

import android.location.Location;
import android.text.TextUtils;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PeopleApi extends BaseApi {

	/**
	 * Endpoint paths relative to the server base that buildUrl prepends; each method uses one path
	 * for both the URL and the request call.
	 */
	private static String findPeoplesPath = "/AuraMesh/auraFinder/findPeoples";
	private static String peopleDetailPath = "/AuraMesh/auraUA/getPeopleDetail";
	private static String findPeopleActivitiesPath = "/AuraMesh/auraFinder/findPeopleActivities";
	private static String chatForSnsPath = "/AuraMesh/auraMessenger/chatForSNS";
	private static String chatForSns2Path = "/AuraMesh/auraMessenger/chatForSNS2";
	private static String commentForSnsPath = "/AuraMesh/auraMessenger/commentForSNS";
	private static String addFavoritePeoplePath = "/AuraMesh/auraUA/addFavoritePeople";
	private static String removeFavoritePeoplePath = "/AuraMesh/auraUA/removeFavoritePeople";
	private static String addIntoBlackListPath = "/AuraMesh/auraUA/addIntoBlackList";
	private static String getFavoritePeoplesPath = "/AuraMesh/auraUA/getFavoritePeoples";
	// 获取好友
	private static String getFriendsPath = "/AuraMesh/auraUA/getFriends";
	// 获取当前用户的SNS收藏好友列表
	private static String snsFavoritePeoplesPath = "/AuraMesh/auraUA/getSNSFavoritePeoples";
	private static String snsFavoritePeoplesPath2 = "/AuraMesh/auraUA/getSNSFavoritePeoples";
	// 获取当前用户的SNS好友列表
	private static String snsFriendsPath = "/AuraMesh/auraUA/getSNSFriends";
	private static String snsFriendsPath2 = "/AuraMesh/auraUA/getSNSFriends";
	private static String inviteForSnsPath = "/AuraMesh/auraMessenger/inviteForSNS";
	private static String inviteByMailPath = "/AuraMesh/auraMessenger/inviteByMail";
	private static String searchUaPath = "/AuraMesh/auraUA/searchUA";
	private static String findActivityDetailPath = "/AuraMesh/auraFinder/findActivityDetail";
	private static String saveAdvicePath = "/AuraMesh/system/saveAdvice";
	
	/**
	 * Sort key strings for callers; findPeoples forwards whatever sort string it receives and does
	 * not check it against these.
	 */
	public static String timeSortKey = "time";
	public static String distanceSortKey = "distance";
	public static String tdSortKey = "t_d";
	public static String dtSortKey = "d_t";

	/**
	 * Fetches one page of nearby people. Location and keyword are optional, and their parameters
	 * are left out when null. The other values are always sent, with ints as decimal text and
	 * booleans as "true" or "false".
	 */
	public static JsonResponse findPeoples(String userId,
			Location mylatlng, String keyword, int offset, int distance,
			int timeLimit, String sort, boolean noCache,
			boolean enableOffset) {
		RestRequest request = new RestRequest(buildUrl(findPeoplesPath),
				RequestMethod.GET);
		request.addParam("myAuraId", userId);
		if (mylatlng != null) {
			// Latitude and longitude go in one comma-joined value, e.g. 31.25 and 121.5 give
			// "31.25,121.5".
			request.addParam(
					"ll",
					Double.toString(mylatlng.getLatitude()) + ","
							+ Double.toString(mylatlng.getLongitude()));
		}
		// Only null skips the parameter; an empty keyword is still sent as an empty source.
		if(keyword != null) {
			request.addParam("source", keyword);
		}
		request.addParam("offset", String.valueOf(offset));
		// This endpoint uses a fixed page of 15 instead of the inherited pageSize used by the
		// other paged methods.
		request.addParam("pageNum", "15");
		request.addParam("distance", String.valueOf(distance));
		request.addParam("timeLimit", String.valueOf(timeLimit));
		request.addParam("gender", sort);
		request.addParam("isCurrent", String.valueOf(noCache));
		request.addParam("isOffset", String.valueOf(enableOffset));
		return request(request, findPeoplesPath);
	}

	/**
	 * Fetches the SNS friend list by account source alone; the four-argument overload calls the
	 * same endpoint and also sends foreignId.
	 */
	public static JsonResponse getSnsFriends(String myAuraId, String snsAccountSource, int offset) {
		RestRequest request = new RestRequest(buildUrl(snsFriendsPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("source", snsAccountSource);
		request.addParam("offset", String.valueOf(offset));
		// pageSize is inherited from the superclass, so every paged call here except findPeoples
		// shares one page length.
		request.addParam("pageNum", String.valueOf(pageSize));
		return request(request, snsFriendsPath);
	}
	
	/**
	 * The target person is identified by the pair of source and foreignId rather than by an Aura
	 * id.
	 */
	public static JsonResponse getPeopleDetail(String myId,
			String targetSource, String targetId) {
		RestRequest request = new RestRequest(buildUrl(peopleDetailPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myId);
		request.addParam("source", targetSource);
		request.addParam("foreignId", targetId);
		return request(request, peopleDetailPath);
	}

	public static JsonResponse findPeopleActivities(String userId,
			String targetSource, String targetId, int offset) {
		// Defaults noCache to 0, which is sent as "0".
		return findPeopleActivities(userId, targetSource, targetId, offset, 0);
	}
	
	public static JsonResponse findPeopleActivities(String userId,
			String targetSource, String targetId, int offset, int noCache) {
		RestRequest request = new RestRequest(
				buildUrl(findPeopleActivitiesPath), RequestMethod.GET);
		request.addParam("myAuraId", userId);
		request.addParam("source", targetSource);
		request.addParam("foreignId", targetId);
		request.addParam("offset", String.valueOf(offset));
		request.addParam("noCache", String.valueOf(noCache));
		request.addParam("pageNum", String.valueOf(pageSize));
		return request(request, findPeopleActivitiesPath);
	}

	/**
	 * targetSource 目标列表数据来源
	 */
	public static JsonResponse getFavoritePeoples(String myId, String targetId,
			String offset, String targetSource) {
		// offset already arrives as text here and is sent as given, unlike the int offsets of the
		// other list methods.
		RestRequest request = new RestRequest(buildUrl(getFavoritePeoplesPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myId);
		request.addParam("foreignId", targetId);
		request.addParam("offset", String.valueOf(offset));
		request.addParam("pageNum", String.valueOf(pageSize));
		request.addParam("targetSource", targetSource);
		return request(request, getFavoritePeoplesPath);
	}

	/**
	 * The only POST in this class. The target user goes under foreignUserId, not foreignId as in
	 * the other methods, and tweetId is sent as activityId.
	 */
	public static JsonResponse commentForSns(String myId, String content,
			String targetSource, String targetId, String tweetId) {
		RestRequest request = new RestRequest(buildUrl(commentForSnsPath),
				RequestMethod.POST);
		request.addParam("myAuraId", myId);
		request.addParam("content", content);
		request.addParam("source", targetSource);
		request.addParam("foreignUserId", targetId);
		request.addParam("activityId", tweetId);
		return request(request, commentForSnsPath);
	}

	public static JsonResponse chatForSns(String myId, String content,
			String targetSource, String targetId, String chatPid, String path) {
		// Uses the chatForSns2Path endpoint, with GET.
		RestRequest request = new RestRequest(buildUrl(chatForSns2Path),
				RequestMethod.GET);
		request.addParam("myAuraId", myId);
		request.addParam("content", content);
		request.addParam("source", targetSource);
		request.addParam("foreignId", targetId);
		// TextUtils.isEmpty is true for both null and "", so picUrl is left out in either case.
		// chatPid below is skipped only when null, so an empty chatPid is still sent.
		if(!TextUtils.isEmpty(path)) { 
			request.addParam("picUrl",path); 
		}
		if(chatPid != null) { 
			request.addParam("chatPid", chatPid);
		}
		return request(request, chatForSns2Path);
	}

	/**
	 * The cast fails with ClassCastException when the data is not a JSON object. optJSONArray
	 * yields null when "list" is absent or is not an array, and that null is handed to JsonMapper
	 * as is.
	 */
	public static ArrayList<People> parsePeoples(JsonResponse rsp) throws DataConvertException{
		JSONObject proData = (JSONObject) rsp.getData();
		return JsonMapper.fromJsonArray(People.class, proData.optJSONArray("list"));
	}

	public static JsonResponse searchUa(String myUid, String key, int offset) {
		RestRequest request = new RestRequest(buildUrl(searchUaPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myUid);
		request.addParam("key", key);
		request.addParam("offset", String.valueOf(offset));
		request.addParam("pageNum", String.valueOf(pageSize));
		return request(request, searchUaPath);
	}

	/**
	 * addFavoritePeople, addIntoBlackList and removeFavoritePeople send the same three parameters
	 * and differ only in path.
	 */
	public static JsonResponse addFavoritePeople(String myAuraId,
			String foreignId, String source) {
		RestRequest request = new RestRequest(buildUrl(addFavoritePeoplePath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("foreignId", foreignId);
		request.addParam("source", source);
		return request(request, addFavoritePeoplePath);
	}

	/** The blacklist request of PeopleDetailActivity.addToBlacklist, made in the caller's thread. */
	public static JsonResponse addIntoBlackList(String myAuraId,
			String foreignId, String source) {
		RestRequest request = new RestRequest(buildUrl(addIntoBlackListPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("foreignId", foreignId);
		request.addParam("source", source);
		return request(request, addIntoBlackListPath);
	}

	/**
	 * 获取好友列表
	 * 
	 * @param myAuraId
	 *            查询执行人的AuraId
	 * @param foreignId
	 *            查询执行人在SNS账号的ID
	 * @param source
	 *            查询执行人的SNS账号
	 * @param offset
	 *            偏移
	 */
	public static JsonResponse getSnsFriends(String myAuraId, String foreignId,
			String source, int offset) {
		// This is the same endpoint string as the three-argument getSnsFriends, here with the
		// SNS-side id sent as foreignId.
		RestRequest request = new RestRequest(buildUrl(snsFriendsPath2),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("foreignId", foreignId);
		request.addParam("source", source);
		request.addParam("offset", String.valueOf(offset));
		request.addParam("pageNum", String.valueOf(pageSize));
		return request(request, snsFriendsPath2);
	}

	/**
	 * 意见反馈
	 */
	public static JsonResponse saveAdvice(String myAuraId, String appVersion,
			String systemInfo, String content) {
		// The systemInfo argument travels under the osVersion key.
		RestRequest request = new RestRequest(buildUrl(saveAdvicePath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("appVersion", appVersion);
		request.addParam("osVersion", systemInfo);
		request.addParam("content", content);
		return request(request, saveAdvicePath);
	}

	/**
	 * 根据指定SNS平台邀请好友
	 * 
	 * @param source
	 *            指定SNS平台名称
	 * @param foreignUserIds
	 *            被邀请人UID
	 * @param foreignUserNames
	 *            被邀请人名称
	 */
	public static JsonResponse inviteForSns(final String myAuraId,
			final String source, final String foreignUserIds,
			final String foreignUserNames, String content) {
		// The ids and the names are each passed as one string; how several invitees are joined
		// into them is left to the caller.
		RestRequest request = new RestRequest(buildUrl(inviteForSnsPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("source", source);
		request.addParam("foreignUserNames", foreignUserNames);
		request.addParam("foreignUserIds", foreignUserIds);
		request.addParam("content", content);
		return request(request, inviteForSnsPath);
	}
	
	/**
	 * Works like parsePeoples, but maps the array through fromJsonArrayScoped with the extra
	 * argument 1.
	 */
	public static ArrayList<People> parseFriends(JsonResponse rsp) throws DataConvertException {
		JSONObject jo = (JSONObject) rsp.getData();
		JSONArray ja = jo.optJSONArray("list");
		return JsonMapper.fromJsonArrayScoped(People.class, ja, 1);
	}
	
	public static JsonResponse removeFavoritePeople(String myAuraId,
			String foreignId, String source) {
		RestRequest request = new RestRequest(buildUrl(removeFavoritePeoplePath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("foreignId", foreignId);
		request.addParam("source", source);
		return request(request, removeFavoritePeoplePath);
	}

	public static JsonResponse getSnsFavoritePeoples(String myAuraId,
			String foreignId, String source, int offset) {
		RestRequest request = new RestRequest(buildUrl(snsFavoritePeoplesPath2),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("foreignId", foreignId);
		request.addParam("source", source);
		request.addParam("offset", String.valueOf(offset));
		request.addParam("pageNum", String.valueOf(pageSize));
		return request(request, snsFavoritePeoplesPath2);
	}

	public static JsonResponse getFriends(String myAuraId, String source, String offset) {
		RestRequest request = new RestRequest(buildUrl(getFriendsPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		// The source argument is sent under foreignId; unlike the SNS variants, this method has no
		// separate source parameter.
		request.addParam("foreignId", source);
		request.addParam("offset", String.valueOf(offset));
		request.addParam("pageNum", String.valueOf(pageSize));
		return request(request, getFriendsPath);
	}
	
	/**
	 * Uses the same "list" extraction as parsePeoples, mapped to TweetContent instead.
	 */
	public static List<TweetContent> parseTweets(JsonResponse rsp) throws DataConvertException {
		JSONObject jo = (JSONObject) rsp.getData();
		JSONArray ja = jo.optJSONArray("list");
		return JsonMapper.fromJsonArray(TweetContent.class, ja);
	}

	/**
	 * mails is a single string; how several addresses are joined into it is the caller's choice.
	 */
	public static JsonResponse inviteByMail(String myAuraId, String mails, String content) {
		RestRequest request = new RestRequest(buildUrl(inviteByMailPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("mails", mails);
		request.addParam("content", content);
		return request(request, inviteByMailPath);
	}

	public static JsonResponse findActivityDetail(String myId,
			String targetSource, String activityId) {
		RestRequest request = new RestRequest(buildUrl(findActivityDetailPath),
				RequestMethod.GET);
		request.addParam("myAuraId", myId);
		request.addParam("source", targetSource);
		// The activity id is sent under foreignId, with targetSource beside it as source.
		request.addParam("foreignId", activityId);
		return request(request, findActivityDetailPath);
	}

}
