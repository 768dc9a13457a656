// Stand-in for the Weibo SSO listener: a() is the fallback to normal (web) sign-in when single sign-on cannot run.
package com.b.a.a.a;

public interface a {
	void a();
}
