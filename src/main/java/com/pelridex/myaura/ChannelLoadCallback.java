/*
 * Turns a successful channel response into a Channel and binds it to the detail activity. The mode
 * bar is made visible first, so it shows even when parsing fails. A conversion error shows the
 * network error through the activity's prefs and is printed.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import org.json.JSONObject;

final class ChannelLoadCallback extends ResponseCallback {
    final ChannelDetailActivity activity;

    ChannelLoadCallback(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    public final void onSuccess(JsonResponse challenge) {
        this.activity.modeBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = (JSONObject) challenge.getData();
        try {
            Channel channel = JsonMapper.fromJson(Channel.class, jsonObject);
            this.activity.bindChannel(channel);
        } catch (DataConvertException e) {
            this.activity.prefs.showNetworkError();
            e.printStackTrace();
        }
    }
}
