/*
 * Converts an address to coordinates and coordinates to an address by calling the geocode JSON
 * endpoint on SnsSettings.googleHost over plain HTTP, and computes the distance between two
 * latitude/longitude points. Both network methods use the shared static timeout parameters and
 * create a new DefaultHttpClient on each call. They block the calling thread while they read the
 * whole body as UTF-8 text, parse it with org.json and use only the first result. A non-200 reply,
 * a status other than "OK" or any exception makes them return null.
 */
package com.pelridex.myaura.util;

import android.location.Location;
import android.util.Log;

import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.bean.TextHolder;
import com.pelridex.myaura.config.SnsSettings;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

public final class GeoUtils
{
    /**
     * Connection settings shared by every client built in this class, with times in milliseconds:
     * 30 s to connect and 60 s of socket inactivity before a read fails.
     */
    private static BasicHttpParams httpParams=new BasicHttpParams();
    static {
    	HttpConnectionParams.setConnectionTimeout(httpParams, 30000); //connect timeout
		HttpConnectionParams.setSoTimeout(httpParams, 60000);        //socket timeout
    }

    /**
     * Kilometres; haversineDistance multiplies by 1000, so its result is in metres.
     */
    private static double earthRadius = 6371; // km

    /**
     * Takes degrees and returns metres. Example: (0, 0) to (0, 1) gives a cosine term of cos(1°) ≈
     * 0.99985, so acos is 0.017453 rad, times 6371 is 111.19 km, or about 111195 m. Identical
     * points give a cosine of 1, or a little above 1 after rounding, which is capped, so the
     * result is 0.
     */
    public static double haversineDistance(double lat1, double long1, double lat2, double long2)
    {
        //convert to radians
        lat1 = Math.toRadians(lat1);
        long1 = Math.toRadians(long1);
        lat2 = Math.toRadians(lat2);
        long2 = Math.toRadians(long2);

        //great-circle distance by the spherical law of cosines, in meters;
        //the cosine is capped at 1 so that rounding cannot make acos return NaN
        return earthRadius * Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(long1 - long2))) * 1000;
    }

    /**
     * Returns a Location that carries only latitude and longitude, taken from the first geocode
     * result, or null on any failure, since every exception is caught below.
     */
    public static Location geocodeAddress(String address)
    {
        Location coordinate;

        try
        {
            final HttpClient httpClient = new DefaultHttpClient(httpParams);

            // The address is percent-encoded as UTF-8 so that spaces and non-ASCII characters
            // survive in the query string.
            String url = "http://" + SnsSettings.googleHost + "/maps/api/geocode/json?address=" + URLEncoder.encode(address, "utf-8") + "&sensor=true";
            final HttpGet httpGet = new HttpGet(url);

            // Blocks until the reply arrives or one of the shared timeouts fires; a timeout throws
            // and ends in the catch.
            final HttpResponse response = httpClient.execute(httpGet);

            Log.d("geo url", url);

            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                // Buffers the whole body in memory before it is read line by line.
                final HttpEntity entity = new BufferedHttpEntity(response.getEntity());
                InputStream is = entity.getContent();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));

                String line;
                String result = "";

                // Each line gets CRLF appended; the JSON parser treats these as whitespace.
                while ((line = br.readLine()) != null)
                {
                    result += line + "\r\n";
                }

                Log.d("result", result);

                JSONObject resultObject = new JSONObject(result);
                // Any other status falls through to the final return null.
                if ("OK".equals(resultObject.getString("status")))
                {
                    JSONArray arr = resultObject.getJSONArray("results");
                    // Only the first match is used; an empty results array makes this throw a
                    // JSONException, which is caught and gives null.
                    JSONObject obj = arr.getJSONObject(0);

                    JSONObject geom = obj.getJSONObject("geometry");
                    JSONObject location = geom.getJSONObject("location");

                    // getString turns the numeric JSON value into its text, which is then parsed
                    // back to a double.
                    double lng = Double.parseDouble(location.getString("lng"));
                    double lat = Double.parseDouble(location.getString("lat"));


                    // The provider name is a label stored in the Location; the coordinates come
                    // from the geocode reply.
                    coordinate = new Location("network");
                    coordinate.setLatitude(lat);
                    coordinate.setLongitude(lng);

                    return coordinate;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a TextHolder from the first reverse-geocode result: the full formatted address,
     * selected address components and a short address. The order and separators of the short
     * address depend on the default locale. Returns null on a non-200 reply, a non-"OK" status or
     * any exception.
     */
    public static TextHolder reverseGeocode(final Geo geo)
    {
        String resultText = "";
        // Locale.toString gives text such as "en_US"; the startsWith("en") test below picks the
        // English layout, and the same text is sent as the language parameter.
        String language = Locale.getDefault().toString();

        HttpClient httpClient = new DefaultHttpClient(httpParams);
        // Prepare a request object
        try
        {
        	// Coordinates are written with Java's double-to-text form and joined by a comma, for
        	// example "latlng=31.2,121.5".
        	String url = "http://" + SnsSettings.googleHost + "/maps/api/geocode/json?latlng="
     				+ geo.getLatitude() + "," + geo.getLongitude() + "&sensor=true&language=" + Locale.getDefault();
            HttpGet get = new HttpGet(url);

            // Execute the request
            HttpResponse response = httpClient.execute(get);

            // Examine the response status
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                // Get hold of the response entity (-> the data):
            	final HttpEntity entity = new BufferedHttpEntity(response.getEntity());
            	InputStream is = entity.getContent();
            	BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));

            	String line;
            	while ((line = br.readLine()) != null)
            	{
            		resultText += line + "\r\n";
            	}

                JSONObject resultObj=new JSONObject(resultText);
                if(!"OK".equals(resultObj.getString("status")))
                {
                	return null;
                }
                
                TextHolder shorLoc = new TextHolder();
                
                JSONArray rtArr = resultObj.getJSONArray("results");
                // Later results are ignored; an empty results array throws here and ends in the
                // catch, giving null.
                JSONObject line1 = (JSONObject) rtArr.get(0);
                shorLoc.setFormattedAddress(line1.getString("formatted_address"));
                JSONArray addrArr = line1.getJSONArray("address_components");
                
                // Each component is classified only by the first entry of its types array, so a
                // component whose list starts with another type is skipped. When two components
                // share the same first type, the later one overwrites the earlier.
                for(int i=0; i<addrArr.length(); i++)
                {
                	JSONObject addrObj = addrArr.getJSONObject(i);
                	JSONArray typesArr=addrObj.getJSONArray("types");
                	String addrType = (String) typesArr.get(0);
                	if("route".equals(addrType)){
                		shorLoc.setRoute(addrObj.getString("long_name"));
                	}
                	else if("locality".equals(addrType)){
                		shorLoc.setLocality(addrObj.getString("long_name"));
                	}
                	else if("sublocality".equals(addrType)){
                		shorLoc.setSublocality(addrObj.getString("long_name"));
                	}
                	else if("country".equals(addrType)){
                		// Country is the only component that also keeps its short_name, stored as
                		// the country code.
                		shorLoc.setCountry(addrObj.getString("long_name"));
                		shorLoc.setCountryCode(addrObj.getString("short_name"));
                	}
                }
                
                // Joins the fields that are set, from narrow to broad, each preceded by ", ".
                // Example: route "Main St" and country "Canada" build ", Main St, Canada".
                // substring(1) then drops only the first character, the comma, leaving " Main St,
                // Canada". With no field set, the text stays empty.
                if (language.startsWith("en")) { //en: street, suburb, city, country, comma separated
	                String poiName = "";
	                if (shorLoc.getRoute() != null)
	                	poiName += ", " + shorLoc.getRoute();
	                if (shorLoc.getSublocality() != null)
	                	poiName += ", " + shorLoc.getSublocality();
	                if (shorLoc.getLocality() != null)
	                	poiName += ", " + shorLoc.getLocality();
	                if (shorLoc.getCountry() != null)
	                	poiName += ", " + shorLoc.getCountry();
	                if (poiName.length()>0) {
	                	poiName = poiName.substring(1);
	                }
	               
	                 shorLoc.setShortAddress(poiName);
                } else {  //other locales: country, city, suburb, street without separators
                	String poiName = "";
	                if (shorLoc.getCountry() != null)
	                	poiName = shorLoc.getCountry();
	                if (shorLoc.getLocality() != null)
	                	poiName = poiName + shorLoc.getLocality();
	                if (shorLoc.getSublocality() != null)
	                	poiName = poiName + shorLoc.getSublocality();	 
	                if (shorLoc.getRoute() != null)
	                	poiName = poiName + shorLoc.getRoute();	                
	                shorLoc.setShortAddress(poiName);
                }
                return shorLoc;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
