// Stand-in for the Umeng SDK's log helper under its other name; the same as a_2.
package com.umeng.common;

public class a extends a_2 {}
