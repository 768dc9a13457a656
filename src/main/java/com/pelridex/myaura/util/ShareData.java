/*
 * Mutable holder for share content. showImage and showLink default to true, and callback receives
 * the confirm dialogs' true or false result.
 */
package com.pelridex.myaura.util;

import android.view.View;

import com.pelridex.myaura.base.ResultCallback;

public final class ShareData {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public boolean showImage = true;
    public boolean showLink = true;
    public ResultCallback callback;
    public View view;
}
