/*
 * Builds the list of networks a people search can run in. A fixed internal entry comes first, then
 * one entry for each key in the comma-separated session token that MyAuraApplication can resolve
 * to an Sns. The public items list feeds SearchPeopleSelectAdapter, and row clicks go to
 * SearchPeopleSelectItemClickListener; both are given this activity.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.invite.InviteItem;
import com.pelridex.myaura.util.ImageUtils;

import java.util.ArrayList;

public class SearchPeopleSelectSnsActivity extends BaseActivity {
	public ArrayList<InviteItem> items = new ArrayList<InviteItem>();
	private ArrayList<String> snsKeys = new ArrayList<String>();
	private ListView listView;
	/**
	 * Defaults to index 0, the internal entry, which is always added first.
	 */
	private int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchpeople_selectsns);

		TextView textView = (TextView) findViewById(R.id.textview_header_title);
		textView.setText(R.string.label_select_social);
		//internal social network
		InviteItem item2 = new InviteItem();
		item2.setName(getString(R.string.label_internal_sns));
	    item2.setIcon(R.drawable.fd_logo);
	    items.add(item2);
		//single social network
		String[] tokens = MyAuraApplication.getSessionToken().split(
				",");

		// Empty pieces are dropped, so "a,,b" yields the keys a and b, and an empty token yields
		// none, leaving only the internal entry.
		for (int i = 0; i < tokens.length; i++) {
			if (!"".equals(tokens[i])) {
				snsKeys.add(tokens[i]);
			}
		}

		for (String s : snsKeys) {
			InviteItem item = new InviteItem();
			Sns sns = MyAuraApplication.getSns(s);
			// Keys with no matching Sns are skipped, so items can hold fewer network entries than
			// snsKeys.
			if (sns != null) {
				item.setName(sns.getName());
				item.setSource(sns.getSource());
				int pId = ImageUtils.getNetworkLogo(sns.getSource());
				item.setIcon(pId);
				items.add(item);
			}
		}

		listView = (ListView) findViewById(R.id.lv_friends_selectsns);
		SearchPeopleSelectAdapter adapter = new SearchPeopleSelectAdapter(this,
				this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchPeopleSelectItemClickListener(this));
		
		//btn_finish
		ImageButton btnLeft = (ImageButton) findViewById(R.id.btn_left_bar);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new SearchPeopleSelectFinishListener(this));
	}

}
