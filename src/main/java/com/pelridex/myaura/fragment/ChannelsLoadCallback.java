/*
 * Receives the full channel list for ChannelTreeDialog. It stores the list in the dialog's
 * channels field, writes it to "channel_tree_cache.data" (the file onActivityCreated reads next
 * time), and redraws the tree. onStart and onDataReady only hand off to the base callback.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import org.json.JSONArray;

final class ChannelsLoadCallback extends ResponseCallback {

    final ChannelTreeDialog dialog;

    ChannelsLoadCallback(ChannelTreeDialog channelTreeDialog) {
        this.dialog = channelTreeDialog;
    }

    @Override
    public final void onDataReady() {
        super.onDataReady();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        JSONArray channels = (JSONArray) response.getData();
        try {
            dialog.channels = JsonMapper
                    .fromJsonArray(Channel.class, channels);
            dialog.cache.saveObjectInBackground("channel_tree_cache.data",
                    dialog.channels);

            // The response can arrive after the dialog has been detached. In that case the list is
            // still stored and cached, but no tree is drawn, because showTree needs the activity
            // to build its adapter.
            if (dialog.getActivity() != null) {
                dialog.showTree(dialog.channels);
            }
        } catch (DataConvertException e) {
            e.printStackTrace();
            // Unlike ChannelsCallback, a conversion failure here also shows a network error.
            dialog.cache.showNetworkError();
        }
    }

}
