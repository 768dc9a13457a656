package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;

public final class JiepangAuth {
    private static JiepangClient client;

	public static AccessToken getAccessToken(String code) {    	
		try {
			return client.requestAccessToken(code);
		} catch (Exception e) {
			e.printStackTrace();;
			return null;
		}
    }
    
    static {
    	client = new JiepangClient();
    	client.setClientId("YOUR_JIEPANG_CLIENT_ID");
    	client.setClientSecret("YOUR_JIEPANG_CLIENT_SECRET");
    	// Unlike the Foursquare flow, the redirect here is not on the API server.
    	client.setRedirectUri("sns://auth?type=jiepang");
    }
    
    public static String getAuthorizeUrl() {
    	return client.getAuthorizeUrl("", "mobile");
    }
    
}
