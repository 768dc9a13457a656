// Stand-in for the Umeng app-recommendation (ad) SDK's list settings.
package com.umeng.xp.controller;

public class a {

	/** Told when the list has finished loading. */
	public e q;

	public int c;
}
