/*
 * Builds and sends one page request for a GroupTopicFragment's topic list. It picks one of three
 * endpoints from the fragment's state: the group's topics when a group is set, the user's
 * subscribed topics when the channel is viewed, and the channel's own topics otherwise.
 * TopicsCallback applies the response to the fragment and advances offset by one page size, so
 * calling loadTopics again on the same loader fetches the next page.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.XListView;

final class TopicLoader {

    final GroupTopicFragment fragment;

    /**
     * List whose load-more state and scroll position TopicsCallback updates.
     */
    XListView listView;
    /**
     * When true, a successful load clears the existing topics and scrolls back to the top.
     */
    boolean refresh;
    /**
     * When true, the loading overlay is suppressed, and a successful load also clears the existing
     * topics.
     */
    boolean silent;
    /**
     * Offset of the next page to request. TopicsCallback moves it forward after each success.
     */
    int offset;
    /**
     * Only sent to the channel-topics endpoint.
     */
    private boolean needChannel;

    public TopicLoader(GroupTopicFragment groupTopicFragment, XListView mTopicListView, int offset,
                       boolean refresh, boolean silent, boolean needChannel) {
        this.fragment = groupTopicFragment;
        this.listView = mTopicListView;
        this.refresh = refresh;
        this.silent = silent;
        this.offset = offset;
        this.needChannel = needChannel;
    }

    public final void loadTopics() {

        RestRequest request = null;

        // The group request sends only the user and group ids, with no offset or pageNum.
        if (fragment.group != null) {
            String userId = MyAuraApplication.userId;
            String groupId = fragment.group.getId();
            request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/getGroupTopics"),
                    RequestMethod.GET);
            request.addParam("myAuraId", userId);
            request.addParam("groupId", groupId);
        } else if (fragment.channel.isViewed()) {
            String userId = MyAuraApplication.userId;
            int i = this.offset;
            request = new RestRequest(UrlBuilder.of("/AuraMesh/auraChannel/getMyTopics"),
                    RequestMethod.GET);
            request.addParam("myAuraId", userId);
            request.addParam("offset", new StringBuilder().append(i).toString());
            request.addParam("pageNum",
                    new StringBuilder().append(BaseApi.pageSize).toString());
        } else {
            String userId = MyAuraApplication.userId;
            String channelId = fragment.channel.getChannelId();
            int i = this.offset;
            // Appending a boolean to a StringBuilder yields "true" or "false" as the parameter
            // value.
            boolean needChannel = this.needChannel;
            request = new RestRequest(UrlBuilder.of("/AuraMesh/auraChannel/getTopics"),
                    RequestMethod.GET);
            request.addParam("myAuraId", userId);
            request.addParam("channelId", channelId);
            request.addParam("offset", new StringBuilder().append(i).toString());
            request.addParam("pageNum",
                    new StringBuilder().append(BaseApi.pageSize).toString());
            request.addParam("needChannel",
                    new StringBuilder().append(needChannel).toString());

        }

        // The overlay appears only for a first page that is not silent. Offset 0 without silent
        // shows it, while offset 20 or any silent load does not.
        boolean needLoading = this.offset == 0;
        boolean showLoading = silent ? false : needLoading;

        // The overlay is placed inside the fragment's container view.
        LoadingOverlay overlay = new LoadingOverlay(fragment.getActivity(),
                fragment.container);

        RequestManager.create(fragment.getActivity())
                .setShowLoading(showLoading).setLoadingIndicator(overlay)
                .execute(request, new TopicsCallback(this));
    }
}
