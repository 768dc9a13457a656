/*
 * Callbacks from CommentAdapter: a long press on an author's avatar, and a tap that is about to
 * open a profile or image screen.
 */
package com.pelridex.myaura.adapter;

import com.pelridex.myaura.bean.People;

public interface CommentListener {
	void onUserLongClick(People user);
	void onUserClick();
}
