// Stand-in for the Baidu location SDK's result listener: receives a location result as JSON text.
package com.baidu.location;

public interface h {
	void a(String result);
}
