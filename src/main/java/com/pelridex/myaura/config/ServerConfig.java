/*
 * Holds process-wide server settings in static fields, set once by the static initializer when the
 * class is first used. Mode flags and the config version come from string resources, so
 * MyAuraApplication.appContext must be set before that. A server_url saved in the profile then
 * replaces the default server and push URLs. The use*Hosts methods and the setters later repoint
 * only those two URLs, and only in memory.
 */
package com.pelridex.myaura.config;

import android.text.TextUtils;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.util.AppHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器连接配置类<br>
 * 从资源中读取当前应用处于开发模式or生产模式，服务器地址可被本地保存的设置覆盖
 */
public final class ServerConfig {

	private static boolean productMode = true;
	
	public static boolean isDebugMode() {
		return debugMode;
	}

	private static boolean debugMode = false;
	private static Boolean logEnabled = false;
	
	public static int configVersion = 6;

	
	private static Map<Boolean,String> channelLabels = new HashMap<Boolean,String>();
	
	static {
		channelLabels.put(true, "product");
		channelLabels.put(false, "debug");
		
		// Boolean.valueOf yields true only for the text "true" in any case, so any other resource
		// value counts as false.
		productMode = Boolean.valueOf(MyAuraApplication.appContext.getString(R.string.config_is_product_mode));
		                                                                
		debugMode = Boolean.valueOf(MyAuraApplication.appContext.getString(R.string.config_is_debug_mode));
			
		logEnabled = Boolean.valueOf(MyAuraApplication.appContext.getString(R.string.config_debug_enabled));
		
		// A non-numeric resource makes Integer.valueOf throw, which fails class initialization.
		configVersion = Integer.valueOf(MyAuraApplication.appContext.getString(R.string.config_version));
		
		devWsHost = "ws.chat-service.example";
		devPollHost = "poll.chat-service.example";
		
		ipHost = "203.0.113.119";
		lanHost = "192.168.111.10";
		apiBaseUrl = "http://ws.chat-service.example";
		serverUrl = "http://ws.chat-service.example";
		pushServerUrl = "http://poll.chat-service.example";
		
		retryIntervalMs = 1000;
		// Timeout of 120 * 1000 = 120000 ms, two minutes.
		requestTimeoutMs = 120*1000;
		pageSize = 100;
		
		pollIntervalMs = 120*1000;
		
		
		AppHelper appHelper = new AppHelper(MyAuraApplication.appContext);
		
		// 本地保存了服务器地址时，推送服务器地址也一并取自本地设置
		if ( !TextUtils.isEmpty( appHelper.getProfileString("server_url") ) ) {
			serverUrl = appHelper.getProfileString("server_url");
			pushServerUrl = appHelper.getProfileString("push_server_url");
		}
	}
	
	/**
	 * These declarations follow the static block and have no initializers, so its assignments
	 * stand; adding an initializer here would overwrite them.
	 */
	private static String devWsHost;
	private static String devPollHost;
	private static String ipHost;
	
	private static String lanHost;
	
	private static String apiBaseUrl;
	
	public static String getApiBaseUrl() {
		return apiBaseUrl;
	}

	private static String serverUrl;

	private static String pushServerUrl;
	public static void setServerUrl(String serverUrl) {
		ServerConfig.serverUrl = serverUrl;
	}

	public static void setPushServerUrl(String pushServerUrl) {
		ServerConfig.pushServerUrl = pushServerUrl;
	}


	
	private static int retryIntervalMs;
    private static int requestTimeoutMs;
    private static int pageSize;
    private static int pollIntervalMs;
    

	
	/**
	 * @return the productMode
	 */
	public static boolean isProductMode() {
		return productMode;
	}
	
	public static boolean isNotProductMode() {
		return !productMode;
	}
	
	public static final String getServerUrl() {
		return serverUrl;
	}
	
	public static void useDevHosts() {
		serverUrl = "http://"+devWsHost;
		pushServerUrl = "http://" + devPollHost;
	}
 
	public static void useLanHosts() {
		serverUrl = "http://"+lanHost;
		pushServerUrl = "http://"+lanHost+":9080/";		                                       
	}
	
	public static void useIpHosts() {
		serverUrl = "http://"+ipHost;
		pushServerUrl = "http://"+ipHost+":9082/";
	}


	public static int getRequestTimeoutMs() {
		return requestTimeoutMs;
	}


	public static final int getPageSize() {
		return pageSize;
	}


	public static String getPushServerUrl() {
		return pushServerUrl;
	}


	public static String getChannelLabel() {
		return channelLabels.get(productMode);
	}

	/**
	 * @return the logEnabled
	 */
	public static boolean isLogEnabled() {
		return logEnabled;
	}
	
	
}
