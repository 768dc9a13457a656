/*
 * Shows the whole channel hierarchy in a dialog as a collapsible tree. onActivityCreated picks a
 * title from the "type" argument and then looks for channels, first in the saved state and then in
 * a file cache. If the saved state had none, it also requests fresh channels from the server, and
 * ChannelsLoadCallback stores the result back into channels and the cache and calls showTree.
 * showTree walks the nested channels depth first into a tree builder and hands the resulting tree
 * to a ChannelTreeAdapter. The views are captured in onCreateView, so they exist before
 * onActivityCreated or the callback touch them.
 */
package com.pelridex.myaura.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.ChannelTreeAdapter;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.treeview.InMemoryTreeStateManager;
import com.pelridex.myaura.treeview.TreeNodeBuilder;
import com.pelridex.myaura.treeview.TreeViewList;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.RequestManager;

import java.util.ArrayList;
import java.util.List;

public final class ChannelTreeDialog extends DialogFragment {
    /**
     * File-cache helper created in onCreate. ChannelsLoadCallback also uses it to save the list
     * and to show errors.
     */
    AppHelper cache;
    /**
     * Top-level channels, taken from the saved state, the cache file or the server response. It is
     * written to the saved state on rotation.
     */
    protected ArrayList<Channel> channels;
    private ViewGroup container;
    /**
     * Deepest level that addNode has reached. It is never reset, so it can only grow if showTree
     * runs more than once on the same dialog.
     */
    private int maxDepth = 0;
    private TextView titleView;
    private TreeViewList treeView;
    /**
     * Picks the title in onActivityCreated. It stays 0 unless the arguments bundle supplies
     * "type".
     */
    int type;

    /**
     * Adds the channel at the given level and then recurses into its children at level + 1, so
     * nodes go into the builder depth first, each parent before its children.
     */
    private void addNode(TreeNodeBuilder<Channel> treeNodeBuilder,
                         Channel channel, int level) {
        treeNodeBuilder.addNode(channel, level);
        // For example, a root channel at 0 with one child and one grandchild raises maxDepth to 2.
        if (level > this.maxDepth) {
            maxDepth = level;
        }

        if (channel.hasChildren()) {
            int level2 = level + 1;
            for (Channel childChannel : channel.getChannels()) {
                addNode(treeNodeBuilder, childChannel, level2);
            }
        }
    }

    final void showTree(List<Channel> channels) {

        InMemoryTreeStateManager<Channel> treeManager = new InMemoryTreeStateManager<Channel>();

        TreeNodeBuilder<Channel> builder = new TreeNodeBuilder<Channel>(
                treeManager);

        // Every top-level channel starts at level 0.
        for (Channel channel : channels) {
            addNode(builder, channel, 0);
        }

        // The adapter receives the number of levels rather than the deepest index, e.g. maxDepth 2
        // gives 3. The pick listener holds a reference back to this dialog.
        ChannelTreeAdapter adapter = new ChannelTreeAdapter(getActivity(),
                treeManager, maxDepth + 1, new ChannelPickListener(this));

        treeView.setAdapter(adapter);

        treeView.enableNodeClicks();

        treeManager.collapseChildren(null);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Sets the window animation before the super call, through the dialog created for this
        // fragment.
        getDialog().getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        // Any other type value leaves the title text unchanged.
        switch (type) {
            case 0:
                titleView.setText(R.string.main_tab_title);
                break;
            case 1:
                titleView.setText(R.string.manage_recommend);
                break;
            case 2:
                titleView.setText(R.string.manage_foucs);
                break;
        }

        if (savedInstanceState != null) {
            // A list restored after rotation takes priority over both the cache and the network.
            // The key must match the one used in onSaveInstanceState.
            channels = (ArrayList) savedInstanceState
                    .getSerializable("channnels");
        }

        // When the cache has a list, the tree is drawn right away and the request runs with no
        // loading overlay, refreshing the data behind it. When the cache is empty, the overlay is
        // shown inside the loading container until the response arrives.
        if (channels == null) {
            channels = (ArrayList<Channel>) this.cache
                    .readObjectFromFile("channel_tree_cache.data");
            boolean isCacheValid = channels != null;
            if (isCacheValid) {
                this.showTree(channels);
            }

            boolean showLoading = !isCacheValid;
            LoadingOverlay overlay = new LoadingOverlay(getActivity(),
                    container);
            RestRequest request = new RestRequest(UrlBuilder
                    .of("/AuraMesh/auraChannel/getChannels"),
                    RequestMethod.GET);
            RequestManager.create(getActivity())
                    .setShowLoading(showLoading)
                    .setLoadingIndicator(overlay)
                    .execute(request, new ChannelsLoadCallback(this));
        } else {
            // A restored list is shown without any network request.
            showTree(channels);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.DialogNoTrack);
        cache = new AppHelper(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup parent, Bundle bundle) {
        // Inflated without the parent that was passed in, using the dialog's own layout.
        View localView = View.inflate(getActivity(),
                R.layout.channel_tree_dialog, null);

        ImageButton btnDismiss = (ImageButton) localView.findViewById(R.id.btn_back);
        btnDismiss.setVisibility(View.VISIBLE);
        btnDismiss.setOnClickListener(new DismissListener(this));

        titleView = (TextView) localView.findViewById(R.id.title_text);
        container = (ViewGroup) localView
                .findViewById(R.id.loading_container);

        treeView = (TreeViewList) localView
                .findViewById(R.id.treeview);

        return localView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is only written when it exists, under the same key that onActivityCreated
        // reads.
        if (channels != null) {
            outState.putSerializable("channnels", this.channels);
        }
    }
}
