/*
 * Starts a fresh search from the search button using the trimmed field text. It also copies that
 * text into activity.keyword, then hides the keyboard, resets offset to 0, cancels the tracked
 * task, and runs and tracks a new refreshing SearchResultLoadTask. Blank or whitespace-only text
 * shows a prompt toast instead.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class SearchResultSearchClickListener implements View.OnClickListener {

	final SearchResultAuraUserActivity activity;

	SearchResultSearchClickListener(SearchResultAuraUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.pendingKeyword = activity.searchInput.getText().toString()
		.trim();

		if (activity.pendingKeyword != null
				&& !activity.pendingKeyword.equals("")) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);

			activity.offset = 0;

			activity.keyword = activity.pendingKeyword;

			// Cancelling first stops an older search from landing after the new one starts.
			activity.taskTracker.cancel();

			SearchResultLoadTask task = new SearchResultLoadTask(activity, activity.listView, true,
					activity.pendingKeyword);
			task.execute();
			activity.taskTracker.track(task);
		} else {
			Toast.makeText(activity, activity.getString(R.string.input_query_keyword),
					1000).show();
		}
	}
}
