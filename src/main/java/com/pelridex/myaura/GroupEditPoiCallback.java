/*
 * Response callback that maps the list array in the response data to Poi objects and passes the
 * first one to GroupEditActivity.selectPoi.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class GroupEditPoiCallback extends ResponseCallback {
    final GroupEditActivity activity;

    GroupEditPoiCallback(GroupEditActivity activity) {
        this.activity = activity;
    }
    
    @SuppressWarnings("hiding")
	@Override
	public void onSuccess(final JsonResponse response) {
        final JSONObject data = (JSONObject) response.getData();
        // optJSONArray gives null when the list key is missing or not an array, and that null is
        // passed on to fromJsonArray.
        final JSONArray list = data.optJSONArray("list");
        try {
            final ArrayList<Poi> poiList = JsonMapper.fromJsonArray(Poi.class, list);
            // An empty list selects nothing, and a mapping failure is only logged, so the
            // activity's current choice stays.
            if (poiList.size() > 0) {
            	GroupEditActivity.selectPoi(activity, poiList.get(0));
            }
        } catch (final DataConvertException e) {
            e.printStackTrace();
        }
    }
}
