package com.pelridex.myaura;

import android.view.View;

final class FriendsCloseClickListener implements View.OnClickListener {
    final FriendsActivity activity;

    FriendsCloseClickListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	activity.finish();
    }
}
