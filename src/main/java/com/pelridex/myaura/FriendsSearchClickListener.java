/*
 * Click handler that starts SearchPeopleSelectSnsActivity from FriendsActivity with an explicit
 * intent and no extras; FriendsActivity is not finished here.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

final class FriendsSearchClickListener implements View.OnClickListener {
    final FriendsActivity activity;

    FriendsSearchClickListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	Intent intent = new Intent();
		intent.setClass(activity, SearchPeopleSelectSnsActivity.class);
		activity.startActivity(intent);
    }
}
