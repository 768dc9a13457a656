/*
 * Tencent Weibo OAuth 2.0 code flow using fixed app credentials. getAuthorizeUrl adds wap=2 to the
 * usual code request. getAccessToken sends the code in a GET query and parses the reply.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.auth.util.HttpClient;
import com.pelridex.myaura.auth.util.PostParameter;
import com.pelridex.myaura.config.ServerConfig;

/**
 * Tencent Weibo OAuth 2.0 sign-in; the reply of the token endpoint is form-encoded.
 */
public final class TencentAuth {
    private static String clientId = "YOUR_TENCENT_APP_KEY";
    private static String clientSecret = "YOUR_TENCENT_APP_SECRET";
    /**
     * Built once when the class loads, so a later change of ServerConfig's base URL is not seen.
     */
    private static String redirectUri = ServerConfig.getApiBaseUrl() + "/AuraMesh/authorise?type=tencent";

    public static String authorizeUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize";
    public static String accessTokenUrl = "https://open.t.qq.com/cgi-bin/oauth2/access_token";

	public static AccessToken getAccessToken(String code) {
		try {
			PostParameter[] params = { new PostParameter("grant_type", "authorization_code"),
					new PostParameter("client_id", clientId),
					new PostParameter("client_secret", clientSecret),
					new PostParameter("code", code),
					new PostParameter("redirect_uri", redirectUri) };
			// The body is parsed even when the status is an error. Any exception, from the network
			// or from parsing, gives null instead of a token.
			return new AccessToken(new HttpClient().get(accessTokenUrl, params).getContent());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
    }

    public static String getAuthorizeUrl() {
    	return authorizeUrl + "?" + HttpClient.encodeParameters(new PostParameter[] {
    			new PostParameter("response_type", "code"), new PostParameter("client_id", clientId),
    			new PostParameter("redirect_uri", redirectUri), new PostParameter("wap", "2") });
    }
}
