/*
 * Handles the "my channels" response for MainChannelFragment. The JSON array is mapped to Channel
 * objects, which replace the default channels in the local database. The fragment's list is then
 * reread from the database, so the grid shows the database contents rather than the raw response.
 * A placeholder channel with level 99 is appended as the last cell, just as
 * MainChannelFragment.onActivityCreated does when the database is not empty.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;

final class ChannelsCallback extends ResponseCallback {

    final MainChannelFragment fragment;

    ChannelsCallback(MainChannelFragment mainChannelFragment) {
        this.fragment = mainChannelFragment;
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        JSONArray jsonList = (JSONArray) response.getData();
        try {
            ArrayList<Channel> chaannels = JsonMapper.fromJsonArray(
                    Channel.class, jsonList);
            // The deletion happens before the inserts, so the channels from this response take the
            // place of the old defaults.
            MyAuraApplication.database.deleteDefaultChannels();
            for (Channel c : chaannels) {
                MyAuraApplication.database.insertChannel(c);
            }

            // The placeholder is added after the reread, so it always ends up last in the grid.
            fragment.channels = MyAuraApplication.database.listChannels();
            Channel channel = new Channel();
            channel.setLevel(99);
            fragment.channels.add(channel);
            fragment.adapter.setChannels(fragment.channels);
            fragment.adapter.notifyDataSetChanged();
        } catch (DataConvertException e) {
            // A conversion failure is only printed, and no error is shown to the user.
            e.printStackTrace();
        }
    }
}
