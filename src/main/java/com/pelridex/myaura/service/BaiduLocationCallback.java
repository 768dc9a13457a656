/*
 * Handles the raw JSON string from the Baidu location client's callback. When the string reports a
 * usable point, it builds an android Location with provider "baidu" from it and passes it to
 * GeoConvertTask, which converts the point and feeds it to the owning BestLocationListener. A null
 * result or the string "InternetException" instead calls locationClient.e() again while the
 * listener's retryCount is below 5.
 */
package com.pelridex.myaura.service;

import android.location.Location;
import android.util.Log;

import com.pelridex.myaura.MyAuraApplication;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class BaiduLocationCallback implements com.baidu.location.h {

    final BestLocationListener listener;

    BaiduLocationCallback(BestLocationListener bestLocationListener) {
        listener = bestLocationListener;
    }

    @Override
    public void a(String result) {
        if (result != null && !"InternetException".equals(result)) {
            Log.d("baidu_location_result", result);

            JSONObject resultJson = null;

            try {
                resultJson = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only a result whose error field is 161 is used. Unparsable JSON or any other value
            // is dropped, with no retry.
            if (resultJson != null && resultJson.optJSONObject("result").optInt("error") == 161) {
                JSONObject content = resultJson.optJSONObject("content");
                JSONObject point = content.optJSONObject("point");
                double x = point.optDouble("x");
                double y = point.optDouble("y");

                // A point at exactly (0,0) is treated as no fix. x becomes the longitude and y the
                // latitude.
                if (0 != x || 0 != y) {

                    MyAuraApplication.locationClient.b();

                    float radius = (float) content.optDouble("radius");

                    Location location = new Location("baidu");
                    location.setLongitude(x);
                    location.setLatitude(y);

                    location.setAccuracy(radius);
                    // The time is stamped as now; no time is read from the result.
                    location.setTime(new Date().getTime());
                    new GeoConvertTask(this, location).executeTask(new Void[0]);
                }
            }
        } else if (listener.retryCount < 5) {
            MyAuraApplication.locationClient.e();
        }
    }
}
