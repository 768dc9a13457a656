/*
 * Callback that the channel tree adapter uses to report which channel the user tapped.
 */
package com.pelridex.myaura.adapter;

import com.pelridex.myaura.bean.Channel;

public interface ChannelSelectListener {

    public void onChannelSelected(Channel channel);

}
