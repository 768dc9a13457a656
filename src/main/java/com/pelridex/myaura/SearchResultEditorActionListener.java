/*
 * Starts a fresh keyword search when the keyboard's Go action fires. It stores the raw field text
 * as pendingKeyword on every editor action. For Go with non-empty text it hides the keyboard,
 * resets offset to 0, cancels the tracked task, and runs and tracks a refreshing
 * SearchResultLoadTask. Empty text shows a prompt toast instead.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

final class SearchResultEditorActionListener implements
		TextView.OnEditorActionListener {

	final SearchResultAuraUserActivity activity;

	SearchResultEditorActionListener(SearchResultAuraUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {

		activity.pendingKeyword = activity.searchInput.getText().toString();

		if (actionId == EditorInfo.IME_ACTION_GO) {
			if (activity.pendingKeyword != null
					&& !activity.pendingKeyword.equals("")) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), 0);

				activity.offset = 0;

				activity.taskTracker.cancel();

				final SearchResultLoadTask task = new SearchResultLoadTask(activity,
						activity.listView, true, activity.pendingKeyword);
				task.execute();
				activity.taskTracker.track(task);
			} else {
				Toast.makeText(activity, activity.getString(R.string.input_query_keyword), 1000)
						.show();
			}
		}
		// Returning false lets the editor also apply its default handling of the action.
		return false;
	}
}
