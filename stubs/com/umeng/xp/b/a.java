// Stand-in for the Umeng app-recommendation (ad) SDK's global switches; this stand-in reads none of them.
package com.umeng.xp.b;

public class a {

	public static boolean i;
	public static boolean r;
	public static boolean y;
}
