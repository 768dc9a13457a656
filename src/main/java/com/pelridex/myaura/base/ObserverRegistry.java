/*
 * Holds an untyped item list and a list of push-notification observers; clear() empties both lists
 * together.
 */
package com.pelridex.myaura.base;

import java.util.ArrayList;
import java.util.List;

public final class ObserverRegistry {
    private List items = new ArrayList();
    private List<PushNotifManager.NotifObserver> observers = new ArrayList<PushNotifManager.NotifObserver>();

	public final void clear() {
		items.clear();
		observers.clear();
	}
}
