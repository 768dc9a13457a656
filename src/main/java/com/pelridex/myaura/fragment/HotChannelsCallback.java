/*
 * Handles the hot-channels response for HotChannelsFragment: it parses the JSON array into
 * channels, appends them, gives each a random color and shows the first page of 16 in the grid.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;

final class HotChannelsCallback extends ResponseCallback {
	final HotChannelsFragment fragment;

	HotChannelsCallback(HotChannelsFragment that) {
		fragment = that;
	}
	
    @Override
    public final void onSuccess(JsonResponse response) {
        JSONArray jsonData = (JSONArray) response.getData();
        try {
			ArrayList<Channel> list = JsonMapper.fromJsonArray(Channel.class, jsonData);
            fragment.channels.addAll(list);
            // Colors are reassigned to every channel in the list, not only to the new ones.
            fragment.assignColors(fragment.channels);
            // Rounds up to whole pages of 16, so 40 channels give 3 pages and 0 channels give 0.
            fragment.pageCount = (int) Math.ceil(fragment.channels.size() * 1.0 / 16);
            // adapter and emptyView are only set in onCreateView, so the view must exist when this
            // response arrives.
            fragment.adapter.setChannels(fragment.pageChannels(0));
            fragment.adapter.notifyDataSetChanged();
            fragment.emptyView.setVisibility(fragment.channels.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (DataConvertException e) {
            e.printStackTrace();
        }        
    }
}
