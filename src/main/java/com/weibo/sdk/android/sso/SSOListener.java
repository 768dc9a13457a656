/*
 * Single-method callback whose implementer runs the normal authorization flow.
 */
package com.weibo.sdk.android.sso;

public interface SSOListener {
    public void doNormalAuth();
}
