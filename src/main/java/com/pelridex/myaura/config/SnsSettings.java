/*
 * Static settings for social-network use: an initially empty Sns list, network identifiers, a host
 * name, backoff delays and image sizes.
 */
package com.pelridex.myaura.config;

import com.pelridex.myaura.bean.Sns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SnsSettings {
	public static final List<Sns> snsList = new ArrayList<Sns>();

	public static String googleHost = "google.cn";
	/**
	 * Arrays.asList is fixed-size, so add or remove throws.
	 */
	public static List<String> snsNames = Arrays.asList(
			"jiepang", 
			"tencent",
			"kaixin",
			"renren","sina","netease","foursquare");
	
	/**
	 * Backoff delays in milliseconds.
	 */
	public static long backoffDelays[] = {0,200,300,200};
	
	/**
	 * Image sizes, from high resolution to lower resolution.
	 */
	public static final int imageSizes[] = {1600, 1024, 512};
}
