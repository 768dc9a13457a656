/*
 * Defines the constants posted on the app's event bus. Integer.valueOf returns cached objects for
 * small values such as 1 to 13, so any other boxing of the same number is the very same object.
 * Each constant must therefore keep a number no other event uses.
 */
package com.pelridex.myaura.config;

/**
 * Event-bus events. Subscribers compare them by identity, so each is one shared Integer object.
 */
public final class AppEvents {

	public static final Integer REFRESH = Integer.valueOf(1);
	public static final Integer LOAD_MORE = Integer.valueOf(2);
	public static final Integer SHOW_REFRESHING = Integer.valueOf(3);
	public static final Integer START_LOADING = Integer.valueOf(4);
	public static final Integer PROFILE_UPDATED = Integer.valueOf(5);
	public static final Integer GROUP_CREATED = Integer.valueOf(6);
	public static final Integer GROUP_UPDATED = Integer.valueOf(7);
	public static final Integer GROUP_INFO_CHANGED = Integer.valueOf(8);
	public static final Integer GROUP_LIST_CHANGED = Integer.valueOf(9);
	public static final Integer RELOAD_ALL_GROUP_LISTS = Integer.valueOf(10);
	public static final Integer RELOAD_OPTIONAL_GROUP_LISTS = Integer.valueOf(11);
	public static final Integer SLIDING_MENU_ENABLE = Integer.valueOf(12);
	public static final Integer SLIDING_MENU_DISABLE = Integer.valueOf(13);

	private AppEvents() {
	}
}
