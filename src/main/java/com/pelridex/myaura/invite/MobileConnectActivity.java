/*
 * Collects the contacts' e-mail addresses and lets the user invite chosen ones. onCreate binds the
 * views and starts an EmailLoadTask in the activity's own TaskTracker, which onDestroy cancels.
 * loadEmails is the static query helper. selectedEmails, the adapter and the token are
 * package-private fields, reachable from the task and listeners that receive this activity.
 */
package com.pelridex.myaura.invite;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.pelridex.myaura.BaseActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.Email;
import com.pelridex.myaura.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the e-mail addresses of the phone's contacts and sends invites to the checked ones.
 */
public class MobileConnectActivity extends BaseActivity {

	LayoutInflater inflater;

	ListView listView;

	View emptyView;

	EmailAdapter adapter;

	List<Email> selectedEmails = new ArrayList<Email>();

	TaskTracker taskTracker = new TaskTracker();

	String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_mobile_connect);
		inflater = LayoutInflater.from(this);
		listView = (ListView) findViewById(R.id.invite_email_list);
		emptyView = findViewById(R.id.invite_email_empty);
		findViewById(R.id.invite_close).setOnClickListener(new CloseMobileConnectListener(this));
		findViewById(R.id.invite_send).setOnClickListener(new SendInvitesClickListener(this));
		token = getPreference("Aura_User_ID");
		taskTracker.addTask(new EmailLoadTask(this, (byte) 0).execute());
	}

	@Override
	protected void onDestroy() {
		// Called before super.onDestroy, so the cancel happens while the activity is still whole.
		taskTracker.cancelRunning();
		super.onDestroy();
	}

	final AppHelper getAppHelper() {
		return getSessionManager();
	}

	/** Address and name of every e-mail entry in the contacts. */
	static ArrayList<Email> loadEmails(MobileConnectActivity activity) {
		ArrayList<Email> emails = new ArrayList<Email>();
		// The projection order fixes the indexes read below: 0 is the address and 1 the display
		// name.
		Cursor cursor = activity.getContentResolver().query(
				ContactsContract.CommonDataKinds.Email.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Email.DATA,
						ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
		// query may return null, which gives an empty list.
		if (cursor == null) {
			return emails;
		}
		try {
			// Entries are not merged: a contact with two addresses gives two entries, and an
			// address shared by two contacts appears twice.
			while (cursor.moveToNext()) {
				Email email = new Email();
				email.setAddress(cursor.getString(0));
				email.setDisplayName(cursor.getString(1));
				emails.add(email);
			}
		} finally {
			// Closed in finally, so an exception while reading still releases the cursor.
			cursor.close();
		}
		return emails;
	}
}
