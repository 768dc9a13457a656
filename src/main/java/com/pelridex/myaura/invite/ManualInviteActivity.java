/*
 * Displays the invite message with copy and close buttons. The user id from preferences is stored
 * before InviteCodeTask starts. The package-private fields are reachable from that task and the
 * two listeners, which receive this activity.
 */
package com.pelridex.myaura.invite;

import android.os.Bundle;
import android.widget.EditText;

import com.pelridex.myaura.BaseActivity;
import com.pelridex.myaura.R;

/**
 * Shows the invite text with the user's invitation code in place of "XXX", to copy and send by
 * any means.
 */
public class ManualInviteActivity extends BaseActivity {

	EditText inviteEditText;

	String inviteMessage;

	String sessionToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_manual);
		inviteEditText = (EditText) findViewById(R.id.invite_text);
		findViewById(R.id.invite_close).setOnClickListener(new CloseInviteListener(this));
		findViewById(R.id.invite_copy).setOnClickListener(new CopyInviteListener(this));
		sessionToken = getPreference("Aura_User_ID");
		lifecycleTracker.addTask(new InviteCodeTask(this).execute());
	}
}
