/*
 * Static entry point for the Foursquare OAuth flow. A static initializer configures one shared
 * FoursquareClient, getAuthorizeUrl returns the login page URL, and getAccessToken exchanges the
 * returned code for a token.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.config.ServerConfig;

public final class FoursquareAuth {
    private static FoursquareClient client;

	/**
	 * Any failure is printed and turned into null, so callers must check the result.
	 */
	public static AccessToken getAccessToken(String code) {    	
		try {
			return client.requestAccessToken(code);
		} catch (Exception e) {
			e.printStackTrace();;
			return null;
		}
    }
    
    static {
    	client = new FoursquareClient();
    	client.setClientId("YOUR_FOURSQUARE_CLIENT_ID");
    	client.setClientSecret("YOUR_FOURSQUARE_CLIENT_SECRET");
    	// The redirect goes to the API server's authorise path, tagged with type=foursquare.
    	client.setRedirectUri(ServerConfig.getApiBaseUrl() + "/AuraMesh/authorise?type=foursquare");
    }
    
    public static String getAuthorizeUrl() {
    	return client.getAuthorizeUrl();
    }
    
}
