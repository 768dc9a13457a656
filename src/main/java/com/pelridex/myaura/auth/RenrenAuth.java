/*
 * Holds one RenrenOAuth client, configured once in a static initializer, and exposes static
 * helpers that build the login URL and trade a code for a token. Any failure during the exchange
 * is printed and returned as null, so callers must check for null.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.config.ServerConfig;

public final class RenrenAuth {
    private static String scope = "feed.read,feed.publishFeed,news.readNewsById,news.getCount,page.becomeFan,lbs.getNearPoisByBound";
    private static RenrenOAuth client;

    static {
	RenrenOAuth.setClientId("YOUR_RENREN_API_KEY");
	RenrenOAuth.setClientSecret("YOUR_RENREN_SECRET_KEY");
	client = new RenrenOAuth();

	RenrenOAuth.setRedirectUri(ServerConfig.getApiBaseUrl() + "/AuraMesh/authorise?type=renren");
    }

    public static AccessToken requestAccessToken(String code) {
	AccessToken accessToken = null;
	try {
	    accessToken = client.requestAccessToken(code);
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
	return accessToken;
    }

    public static String getAuthorizeUrl() {
	return client.getAuthorizeUrl(scope, "", "touch");
    }

}
