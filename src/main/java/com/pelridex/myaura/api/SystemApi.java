/*
 * Fetches server resources and the authorization list through BaseApi.request, and turns JSON
 * arrays taken from such replies into Sns and TagGroup beans.
 */
package com.pelridex.myaura.api;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.bean.TagGroup;
import com.pelridex.myaura.config.SnsSettings;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.util.JsonMapper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public final class SystemApi extends BaseApi {

	public static JsonResponse getResources() {
		RestRequest rest = new RestRequest(buildUrl("/AuraMesh/system/resources"), RequestMethod.GET);
		rest.addParam("locale", Locale.getDefault().toString());
		return request(rest, "/AuraMesh/system/resources");
	}

	public static JsonResponse getAuthoriseList(String myAuraId) {
		RestRequest rest = new RestRequest(buildUrl("/AuraMesh/authorise/list"), RequestMethod.GET);
		// With a null id, the request goes out with no parameters at all.
		if(myAuraId != null) {
			rest.addParam("myAuraId", myAuraId);
		}
		return request(rest, "/AuraMesh/authorise/list");
	}

	/** Keeps only the SNS entries whose source is supported. */
	public static ArrayList<Sns> getSnsList(JSONArray data) throws DataConvertException {
		ArrayList<Sns> snsList = JsonMapper.fromJsonArray(Sns.class, data);
		// Walking from the end means remove(index) shifts only entries already checked. For [A, B,
		// C] with B unsupported, removing index 1 leaves A at index 0, which is still to be
		// visited. A forward loop would skip the entry after each removal.
		for(int index = snsList.size() - 1; index >= 0; index--) {
			Sns s = snsList.get(index);
			if(!SnsSettings.snsNames.contains(s.getSource())) {
				snsList.remove(index);
			}
		}
		return snsList;
	}

	/**
	 * No filtering happens here: every mapped tag group is returned.
	 */
	public static ArrayList<TagGroup> getTagGroups(JSONArray data) throws DataConvertException {
		return JsonMapper.fromJsonArray(TagGroup.class, data);
	}

}
