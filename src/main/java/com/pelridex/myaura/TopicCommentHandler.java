/*
 * Handles message what 1 on the thread where the handler was created, parsing its comment string
 * as JSON into a TopicComment. A parsed comment gets view type 3, is appended to the comment list,
 * and is announced with a sound and the footer text. If the list is not at its last item, the list
 * jumps there and the footer is hidden two seconds later.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.util.JsonMapper;

import org.json.JSONObject;

final class TopicCommentHandler extends Handler {

	final TopicDetailActivity activity;

	TopicCommentHandler(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	public final void handleMessage(final Message msg) {
		final Bundle b = msg.getData();
		switch (msg.what) {
		case 1:
			try {
				TopicComment tc = (TopicComment) JsonMapper.fromJson(TopicComment.class,
						new JSONObject(b.getString("comment")));
				if (tc != null) {
					// Automatic transcript scrolling is switched off, so the only scroll is the
					// explicit setSelection below.
					activity.commentList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
					tc.setViewType(3);
					activity.comments.add(tc);
					activity.commentAdapter.notifyDataSetChanged();
					TopicDetailActivity.playSound(activity);
					activity.footerText.setVisibility(View.VISIBLE);
					if (activity.commentList.getSelectedItemPosition() != (activity.commentList
							.getCount() - 1)) {
						activity.commentList.setSelection(activity.commentList.getCount() - 1);
						final Handler ht = new Handler();
						// After 2000 ms, CommentHideRunnable sets footerText to GONE.
						ht.postDelayed(new CommentHideRunnable(this), 2000);
					}
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

}
