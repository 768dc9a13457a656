/*
 * Starting screen of the invite flow: it opens the e-mail or text invite screen and stays in the
 * back stack under it.
 */
package com.pelridex.myaura.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelridex.myaura.BaseActivity;
import com.pelridex.myaura.R;

/**
 * The ways to invite friends: from the contacts' e-mails, or by a text with the invitation code.
 */
public class InviteMainActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_main);
		findViewById(R.id.invite_by_email).setOnClickListener(this);
		findViewById(R.id.invite_by_text).setOnClickListener(this);
		findViewById(R.id.invite_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.invite_by_email) {
			startActivity(new Intent(this, MobileConnectActivity.class));
		} else if (id == R.id.invite_by_text) {
			startActivity(new Intent(this, ManualInviteActivity.class));
		} else {
			finish();
		}
	}
}
