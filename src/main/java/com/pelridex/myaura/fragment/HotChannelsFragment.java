/*
 * Shows the server's hot channels in a grid, 16 at a time. onCreate sends the request, and
 * HotChannelsCallback stores the channels, colors them and sets pageCount. pageChannels cuts out a
 * page for ChannelGridAdapter, and the next button cycles through the pages. Tapping a tile opens
 * ChannelGroupsActivity for that channel.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.pelridex.myaura.ChannelGroupsActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.RequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class HotChannelsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private GridView gridView;
    private Button nextButton;
    View emptyView;

    /**
     * Number of 16-channel pages, ceil(channels.size() / 16), and 0 while no channels are loaded.
     */
    int pageCount;
    ChannelGridAdapter adapter;
    List<Channel> channels = new ArrayList<Channel>();

    private Random random;

    /**
     * Tile colors; assignColors picks one of them at random for each channel.
     */
    public static final String[] COLORS = new String[] {
            "#53cdB5", "#F5D348", "#62D995", "#EC9E59", "#85C1E9", "#B483C8", "#ED796D", "#677786"
    };
    /**
     * The page the next button shows; pageChannels moves it one step on each time it returns a
     * page.
     */
    private int page = 0;

    /**
     * Returns a view of channels for the given page and advances the page field modulo pageCount.
     * Example with 40 channels and 3 pages: pageChannels(0) gives items 0 to 16 and sets page to
     * 1. Later clicks show 16 to 32, then 32 to 40, then wrap back to 0 to 16.
     */
    List<Channel> pageChannels(int page) {
        int fromIndex = page * 16;
        int toIndex = (page + 1) * 16;
        // toIndex is clamped to the list size, so the last page may be short; fromIndex is not
        // clamped, so while channels exist the page must be below pageCount.
        toIndex = toIndex >= channels.size() ? channels.size() : toIndex;
        // no pages to cycle through while no channels are loaded
        if (pageCount > 0) {
            this.page = (this.page + 1) % pageCount;
        }
        return this.channels.subList(fromIndex, toIndex);
    }

    protected final void assignColors(List<Channel> channelList) {
        for (Channel o : channelList) {
            int pos = random.nextInt(COLORS.length);
            // The parsed color int is stored in sortWeight, which ChannelGridAdapter uses as the
            // tile background.
            o.setSortWeight(Color.parseColor(COLORS[pos]));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onClick(View view) {
        // page already points to the next page, because the previous pageChannels call advanced
        // it.
        adapter.setChannels(pageChannels(page));
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        // random is created before the request, so it exists when HotChannelsCallback calls
        // assignColors.
        random = new Random();

        String myAuraId = MyAuraApplication.userId;

        RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraChannel/searchHotChannels"), RequestMethod.GET);
        request.addParam("myAuraId", myAuraId);

        // The response handler fills adapter and emptyView, which are created in onCreateView.
        RequestManager.create(getActivity()).setShowLoading(true).execute(request, new HotChannelsCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        gridView = (GridView) view.findViewById(R.id.grid_view);
        nextButton = (Button) view.findViewById(R.id.btn_next);

        nextButton.setOnClickListener(this);
        adapter = new ChannelGridAdapter(this, getActivity());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        emptyView = view.findViewById(2131230981);

        // When the view is recreated after channels were already loaded, the first page is shown
        // again without a new request.
        if (channels.size() > 0) {
            pageCount = (int) Math.ceil(channels.size() * 1.0 / 16);
            adapter.setChannels(pageChannels(0));
            adapter.notifyDataSetChanged();
        }

        return view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts within the page the adapter holds, so getItem is used rather than
        // channels.get.
        Channel channel = (Channel) adapter.getItem(position);
        Intent intent = new Intent(getActivity(), ChannelGroupsActivity.class);
        intent.putExtra("channel", channel);
        startActivity(intent);
    }

}
