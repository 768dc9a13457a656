/*
 * Shows one channel's groups as a paged list by supplying the request that the GroupListFragment2
 * base sends for each page. onCreate reads the Channel from the hosting activity's "channel"
 * intent extra. buildRequest reads that channel's id, so onCreate has to run before any page is
 * requested. onCreateView only sets the title and then hands view creation to the base class.
 */
package com.pelridex.myaura.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;

public class ChannelGroupsFragment extends GroupListFragment2 {

    /**
     * Assigned in onCreate from the intent. It must be non-null by the time buildRequest runs,
     * because its id is read there unconditionally.
     */
    private Channel channel;

    /**
     * Builds a GET for the page that starts at offset, using BaseApi.pageSize as the page size.
     * The user id and the location are read from application-wide static fields each time it is
     * called, so every page reflects their current values.
     */
    @Override
    protected final RestRequest buildRequest(int offset) {
        String myAuraId = MyAuraApplication.userId;
        String channelId = this.channel.getChannelId();
        Location myLocation = MyAuraApplication.lastLocation;

        RestRequest request = new RestRequest(UrlBuilder
                .of("/AuraMesh/auraGroup/getGroupsByChannelId"),
                RequestMethod.GET);
        request.addParam("myAuraId", myAuraId);
        request.addParam("channelId", channelId);
        request.addParam("offset", new StringBuilder().append(offset)
                .toString());
        request.addParam("pageNum", new StringBuilder().append(
                BaseApi.pageSize).toString());

        // The "ll" value is latitude and longitude joined by a comma, e.g. 31.2 and 121.5 give
        // "31.2,121.5". When no location has been recorded yet, both ll and isOffset are left out
        // of the request.
        if (myLocation != null) {
            request.addParam("ll", new StringBuilder()
                    .append(Double.toString(myLocation.getLatitude()))
                    .append(",").append(Double.toString(myLocation.getLongitude()))
                    .toString());
            request.addParam("isOffset", "false");
        }

        return request;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after the base onCreate has run, from the intent of the activity that hosts this
        // fragment.
        this.channel = (Channel) this.getActivity().getIntent()
                .getSerializableExtra("channel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setTitle(this.getString(R.string.group_list_title));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
