/*
 * Applies live messages from the chat service notifier. What code 1 carries a JSON comment under
 * the "comment" key, which is parsed, shown as an incoming item and announced on the event bus.
 * Other codes are ignored, and any parse error drops the message without notice.
 */
package com.pelridex.myaura.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.util.JsonMapper;

import org.json.JSONObject;

final class MessageHandler extends Handler {
	final GroupChatFragment fragment;

	MessageHandler(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		switch (message.what) {
		case 1:
			try {
				Class<TopicComment> clazz = TopicComment.class;
				JSONObject object = new JSONObject(bundle.getString("comment"));
				TopicComment comment = JsonMapper
						.fromJson(clazz,
								object);
				if (comment != null) {
					this.fragment.listView
							.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
					// View type 3 sets incoming messages apart from sent ones, which use 0, 1 and
					// 2.
					comment.setViewType(3);
					this.fragment.comments.add(comment);
					this.fragment.adapter.notifyDataSetChanged();
					if (this.fragment.paused) {
						if (fragment.mediaPlayer != null) {
							fragment.mediaPlayer.start();
						}
					}
					this.fragment.newMessageTip.setVisibility(View.VISIBLE);
					MyAuraApplication.eventBus
							.post(GroupChatFragment.newMessageEvent);
					// When the selection is not on the last row, the list jumps to the newest
					// message and the tip is hidden two seconds later; otherwise the tip stays
					// visible.
					if (this.fragment.listView.getSelectedItemPosition() != this.fragment.listView
							.getCount() - 1) {
						this.fragment.listView
								.setSelection(this.fragment.listView.getCount() - 1);
						new Handler().postDelayed(new HideNoticeRunnable(this), 2000L);
					}
				}
			} catch (Exception err) {
			}
			break;
		}
	}
}
