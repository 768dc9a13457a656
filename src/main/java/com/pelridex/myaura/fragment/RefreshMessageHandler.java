/*
 * Handler owned by the fragment, which ChatEventRelay posts to. Each message it receives makes the
 * fragment reload its first page through refreshList.
 */
package com.pelridex.myaura.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class RefreshMessageHandler extends Handler {

    private final YuanfenListFragment fragment;

    RefreshMessageHandler(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        Bundle data = msg.getData();
        long id = data.getLong("id");

        fragment.refreshList();
    }
}
