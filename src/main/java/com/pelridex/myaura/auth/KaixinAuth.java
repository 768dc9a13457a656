package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;

public final class KaixinAuth {
	/**
	 * The instance serves getAccessToken; configuration goes through KaixinClient's static
	 * setters.
	 */
	private static KaixinClient client = new KaixinClient();
    /**
     * Space-separated scope names sent as one value. Each fragment ends with a space so the names
     * do not run together; a new scope must follow the same pattern.
     */
    private static String permissions = "basic user_birthday friends_birthday user_bodyform friends_bodyform " + 
            "user_blood friends_blood user_marriage friends_marriage user_intro friends_intro user_education " +
            "friends_education user_career friends_career create_records user_records friends_records " + 
            "create_album friends_photo user_photo upload_photo send_message user_messagebox create_rgroup " + 
            "create_talk user_rgroup create_repaste user_repaste friends_repaste create_diary user_diary " + 
            "friends_diary user_forward places_checkin user_places friends_places user_feed friends_feed";

	/**
	 * Any exception is printed and null is returned, so callers must check for null.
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
    	KaixinClient.setClientId("YOUR_KAIXIN_CLIENT_ID");
    	KaixinClient.setClientSecret("YOUR_KAIXIN_CLIENT_SECRET");
    	KaixinClient.setRedirectUri("sns://auth?type=kaixin");
    }
    
    public static String getAuthorizeUrl() {
    	return KaixinClient.getAuthorizeUrl(permissions, "", "touch");
    }
    
}
