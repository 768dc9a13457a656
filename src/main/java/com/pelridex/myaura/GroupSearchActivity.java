/*
 * Search screen for groups that first shows a hot-channels fragment in the list area, then
 * replaces it with a results fragment for each submitted keyword. The title bar's right button
 * runs performSearch, the left one closes the screen, and a clear button acts on the input. Each
 * button works through a small listener class that calls back into this activity. showListFragment
 * separately adds a channel tree fragment on demand and reuses one instance across calls.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.fragment.ChannelTreeDialog;
import com.pelridex.myaura.fragment.HotChannelsFragment;
import com.pelridex.myaura.fragment.SearchGroupsFragment;
import com.pelridex.myaura.util.AppHelper;

public class GroupSearchActivity extends FragmentActivity {

	private EditText searchInput;

	private InputMethodManager inputMethodManager;

	private AppHelper searchHistory;
	private ChannelTreeDialog listFragment;
	private SearchGroupsFragment resultFragment;

	protected final void showListFragment() {
		try {
			// The channel tree fragment is created once with type 1 and reused on later calls.
			if (listFragment == null) {
				listFragment = new ChannelTreeDialog();
				Bundle args = new Bundle();
				args.putInt("type", 1);
				listFragment.setArguments(args);
			}
			// The fragment is added with container id 0, so it takes no place in the layout. The
			// add runs only while the fragment is not yet added, so the same instance is never
			// added twice.
			if (!listFragment.isAdded()) {
				getSupportFragmentManager()
				    .beginTransaction()
				    .add(0, listFragment)
				    .commit();
			}
			getSupportFragmentManager().beginTransaction().show(listFragment).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void performSearch() {
		// An empty keyword only shows a toast, and nothing in the list area is replaced.
		if (TextUtils.isEmpty(searchInput.getText().toString())) {
			searchHistory.showToastRes(R.string.empty_keyword);
		} else {
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

			// A fresh results fragment is made for each search. It replaces whatever occupies
			// group_list_layout, including the hot channels fragment.
			resultFragment = new SearchGroupsFragment();
			Bundle args = new Bundle();
			args.putString("search_text", searchInput.getText().toString());
			resultFragment.setArguments(args);
			getSupportFragmentManager().beginTransaction()
			    .replace(R.id.group_list_layout, resultFragment).commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_search);

		TextView titleText = (TextView) findViewById(R.id.titlebar_text);
		titleText.setText(R.string.group_hall);

		ImageButton backButton = (ImageButton) findViewById(R.id.titlebar_leftbtn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new GroupSearchCloseListener(this));

		ImageButton submitButton = (ImageButton) findViewById(R.id.titlebar_rightbtn);
		submitButton.setImageResource(R.drawable.bt_search);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new GroupSearchSubmitListener(this));

		searchInput = (EditText) findViewById(R.id.group_search_input);

		ImageButton clearButton = (ImageButton) findViewById(R.id.group_search_clear_button);
		clearButton.setOnClickListener(new GroupSearchClearListener(this));

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		searchHistory = new AppHelper(this);
		// Initial content of the list area, shown until the first search.
		HotChannelsFragment hotFragment = new HotChannelsFragment();
		getSupportFragmentManager().beginTransaction()
		    .replace(R.id.group_list_layout, hotFragment).commit();
	}
}
