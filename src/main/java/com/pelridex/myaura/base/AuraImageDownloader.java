/*
 * Universal Image Loader downloader that fetches images through a caller-supplied Apache
 * HttpClient, passing both constructor arguments straight to its parent.
 */
package com.pelridex.myaura.base;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.HttpClientImageDownloader;

import org.apache.http.client.HttpClient;

public final class AuraImageDownloader extends HttpClientImageDownloader {

    public AuraImageDownloader(Context context, HttpClient httpClient) {
        super(context, httpClient);
    }
}
