/*
 * Connects the emotion picker to the topic screen. Picked text is appended to the comment input. A
 * picked GIF becomes a new comment by the current user, marked as their own, with view type 0 and
 * the current time, and is sent through resendComment.
 */
package com.pelridex.myaura;

import android.text.SpannableString;

import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.view.EmotionSelectListener;

import java.util.Date;

final class TopicDetailGifListener implements EmotionSelectListener{

	final TopicDetailActivity activity;
	TopicDetailGifListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onTextSelected(SpannableString str) {
		activity.commentInput.append(str);
	}

	@Override
	public final void onGifSelected(GifInfo info) {
		TopicComment comment = new TopicComment();
		// The text is the name in brackets, a space, then the GIF URL, so the name smile gives
		// "[smile] " followed by the URL.
		comment.setWhat(new StringBuilder("[").append(info.getName()).append("] ").append(info.getUrl()).toString());
		comment.setWho(activity.currentUser);
		comment.markMy();
		comment.setViewType(0);
		comment.setWhen(new Date());
		comment.setGif(info.getUrl());
		TopicDetailActivity.resendComment(activity, comment);
	}
}
