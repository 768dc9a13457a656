/*
 * Callback that reports a People chosen from the member list.
 */
package com.pelridex.myaura.adapter;

import com.pelridex.myaura.bean.People;

public interface MemberListener {
	void onMemberSelected(People People);
}
