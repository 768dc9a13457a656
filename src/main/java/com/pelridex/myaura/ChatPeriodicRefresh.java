package com.pelridex.myaura;

final class ChatPeriodicRefresh implements Runnable {
    final ChatActivity activity;

    ChatPeriodicRefresh(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void run() {
        // Both branches reschedule this runnable 120 s later. A pelridex chat reloads its history,
        // while other chats post message 0 to handler.
        if (this.activity.isOfficialChat) {
            ChatActivity.requestServiceSync();
            // 每120秒刷新......
            this.activity.handler.postDelayed(this.activity.refreshTask, 120000);
            return;
        }
        this.activity.handler.sendEmptyMessage(0);
        this.activity.handler.postDelayed(this.activity.refreshTask, 120000);
    }
}
