/*
 * Receives the accept or reject decision for an applicant picked from the apply list's popup menu.
 */
package com.pelridex.myaura.adapter;

import com.pelridex.myaura.bean.People;

public interface ApplyListener {
	void onAccept(People main);
	
	void onReject(People main);
}
