/*
 * Routes picks from the emotion panel into the chat. Text emoji are appended to the input box,
 * while a chosen GIF is sent at once as its own message.
 */
package com.pelridex.myaura.fragment;

import android.text.SpannableString;

import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.view.EmotionSelectListener;

import java.util.Date;

final class EmotionInputListener implements EmotionSelectListener {
	final GroupChatFragment fragment;

	EmotionInputListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onTextSelected(SpannableString s) {
		this.fragment.inputText.append(s);
	}

	@Override
	public final void onGifSelected(GifInfo gifInfo) {
		TopicComment comment = new TopicComment();
		// The content is the bracketed GIF name, a space and the URL, e.g. name smile and URL u
		// give "[smile] u"; the URL also goes into the gif field, which sendComment posts as its
		// own parameter.
		comment.setWhat("[" + gifInfo.getName() + "] "
				+ gifInfo.getUrl());
		comment.setWho(this.fragment.currentUser);
		comment.markMy();
		comment.setViewType(0);
		comment.setWhen(new Date());
		comment.setGif(gifInfo.getUrl());
		this.fragment.sendComment(comment, true);
	}
}
