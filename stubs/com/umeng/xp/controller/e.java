// Stand-in for the Umeng app-recommendation (ad) SDK's callback: called when the list has finished loading.
package com.umeng.xp.controller;

public interface e {
	void a();
}
