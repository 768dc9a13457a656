/*
 * Applies one page of topics to the GroupTopicFragment behind a TopicLoader. It clears the list
 * for silent or refresh loads, appends the page, refreshes the adapter and advances the loader's
 * offset. It also switches pull-to-load off after a short page, scrolls to the top on refresh and
 * shows an empty message that matches the source. onDataReady reports completion through
 * GroupTopicFragment.onLoadFinished.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.R;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Topic;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.List;

import org.json.JSONObject;

final class TopicsCallback extends ResponseCallback {

    final TopicLoader loader;

    TopicsCallback(TopicLoader topicLoader) {
        this.loader = topicLoader;
    }

    @Override
    public final void onDataReady() {
        GroupTopicFragment.onLoadFinished(loader.fragment);
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        try {
            List<Topic> topics = JsonMapper.fromJsonArray(Topic.class,
                    ((JSONObject) response.getData())
                            .optJSONArray("list"));

            // Unlike GroupListCallback2, reaching offset 0 alone does not clear the list. Only a
            // silent or refresh load does.
            if ((loader.silent) || (loader.refresh)) {
                loader.fragment.topics.clear();
            }

            loader.fragment.topics.addAll(topics);

            loader.fragment.adapter.notifyDataSetChanged();

            // The offset always moves forward by a full page size, whatever the page holds. With a
            // page size of 20, offset 40 becomes 60 even after a page of 5.
            loader.offset = (loader.offset + PeopleApi.pageSize);

            // A page shorter than the page size means there is no more data, so pull-to-load is
            // switched off.
            if (topics.size() < PeopleApi.pageSize) {
                loader.listView.setPullLoadEnable(false);
            } else {
                loader.listView.setPullLoadEnable(true);
            }

            if (loader.refresh) {
                loader.listView.setSelection(0);
            }

            // The empty message is chosen with the same checks, in the same order, as TopicLoader.
            // The message therefore matches the endpoint that was queried.
            if (loader.fragment.topics.size() == 0) {
                if (loader.fragment.group != null) {
                    loader.fragment.emptyText.setText(R.string.no_group_topic);
                } else if (loader.fragment.channel.isViewed()) {
                    loader.fragment.emptyText.setText(R.string.no_subscribe_topic);
                } else {
                    loader.fragment.emptyText.setText(R.string.no_channel_topic);
                }

                loader.fragment.emptyText.setVisibility(View.VISIBLE);
            } else {
                loader.fragment.emptyText.setVisibility(View.GONE);
            }
        } catch (DataConvertException e) {
            e.printStackTrace();
            // On a conversion failure a network error is shown, and the list and the offset are
            // left as they were.
            loader.fragment.localStore.showNetworkError();
        }
    }
}
