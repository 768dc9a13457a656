/*
 * Namespace for NotifObserver, a marker interface with no methods; the private constructor blocks
 * instances.
 */
package com.pelridex.myaura.base;

/**
 * Holder of the push-notification observer type kept by ObserverRegistry.
 */
public final class PushNotifManager {

	private PushNotifManager() {
	}

	/**
	 * Observer of push notifications; ObserverRegistry only stores them.
	 */
	public interface NotifObserver {
	}
}
