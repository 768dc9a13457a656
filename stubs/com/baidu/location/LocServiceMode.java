// Stand-in for the Baidu location SDK's service mode.
package com.baidu.location;

public enum LocServiceMode {
	Immediat
}
