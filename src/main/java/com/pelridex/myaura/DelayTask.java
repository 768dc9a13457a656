/*
 * Waits half a second off the main thread, then advances the user list's page offset by one page
 * and reloads the people list.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

final class DelayTask
extends AsyncTask {
    final ChatUserListActivity activity;

    DelayTask(ChatUserListActivity context) {
        this.activity = context;
    }

    // Waits briefly before the next page is loaded.
    private static Void delay() {
        try {
            Thread.sleep(500L);
        }
        catch (InterruptedException e) {
            // An interrupted sleep is only printed, and the offset still advances afterwards.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DelayTask.delay();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ChatUserListActivity chatUserListActivity = this.activity;
        // For example, offset 0 with page size 20 becomes 20 before reloadPeople runs, so the
        // reload reads the following page.
        chatUserListActivity.pageOffset = chatUserListActivity.pageOffset + this.activity.pageSize;
        this.activity.reloadPeople();
    }
}
