/*
 * Shows the loading header, waits half a second off the main thread, and then prepends a batch of
 * older messages to the chat list. The header is revealed with zero padding before the wait.
 * Afterward a negative top padding equal to its height hides it again.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import java.util.List;

final class ChatHistoryLoadTask
        extends AsyncTask {
    final ChatActivity activity;

    private final List messages;

    ChatHistoryLoadTask(ChatActivity activity,List messages){
        this.activity=activity;
        this.messages=messages;
    }

    private static Void delay() {
        try {
            Thread.sleep(500L);
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return delay();
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.activity.loadingHeader.setPadding(0, -1 * this.activity.loadingHeight, 0, 0);
        // Inserting at index 0 puts the older batch above the current rows. Selecting the batch
        // size then keeps the previously first row in view; a batch of 20 lands the view on the
        // row that used to be at index 0.
        this.activity.messages.addAll(0, this.messages);
        this.activity.chatAdapter.notifyDataSetChanged();
        this.activity.listView.setSelection(this.messages.size());
    }

    @Override
    protected final void onPreExecute() {
        this.activity.loadingHeader.setPadding(0, 0, 0, 0);
    }
}
