/*
 * Lists the social networks from MyAuraApplication.getSnsList and starts the login for the tapped
 * one through SnsAuthLauncher. The screen closes itself when a result with request code 1991 comes
 * back as RESULT_OK. Any other result leaves it open, and every result is still passed to the
 * superclass.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelridex.myaura.adapter.SnsAdapter2;
import com.pelridex.myaura.base.SnsAuthLauncher;
import com.pelridex.myaura.bean.Sns;

import java.util.List;

public class SocialActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	protected SnsAdapter2 adapter;
	private List<Sns> snsList;
	private ListView listView;
	private SnsAuthLauncher sharer;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only this request code with RESULT_OK closes the screen; cancelled results or other
		// codes keep the list open.
		if (requestCode == 1991) {
			if (resultCode == Activity.RESULT_OK) {
				// Authentication is done.
				finish();
			}
		}
		// Called for every result, including the one that finishes the activity.
		super.onActivityResult(requestCode, resultCode, intent);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social);

		// init text
		TextView headerLabel = (TextView) findViewById(R.id.textview_header_title);
		headerLabel.setText(R.string.label_preference_social);
		// init btn
		ImageButton btnLeft = (ImageButton) findViewById(R.id.btn_left_bar);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new SocialFinishClickListener(this));

		// Created once per screen and reused for every tapped row.
		sharer = new SnsAuthLauncher(this, null);

		snsList = MyAuraApplication.getSnsList();
		adapter = new SnsAdapter2(snsList, this);
		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The adapter was built from the same snsList, so list positions index it directly, and
		// login receives the network's source string.
		Sns sns = snsList.get(position);
		sharer.login(sns.getSource());
	}
}
