/*
 * Gives the invite button two stages and uses its tag as the marker. The first click invites
 * friends for the activity's network and relabels the button; a later click hides the button and
 * processes the activity's intent again.
 */
package com.pelridex.myaura;

import android.view.View;

final class AuthResultToggleListener implements View.OnClickListener {
    final AuthResultActivity activity;

    AuthResultToggleListener(AuthResultActivity authResultActivity) {
        this.activity = authResultActivity;
    }

    public final void onClick(View paramView) {
        // A null tag means the button has not been pressed yet.
        if (this.activity.inviteButton.getTag() == null) {
            this.activity.inviteFriends(this.activity.snsName);
            this.activity.inviteButton.setTag(Boolean.valueOf(true));
            this.activity.inviteButton.setText(R.string.simulate_message);
            this.activity.inviteButton.setWidth(100);
        } else {
            this.activity.inviteButton.setVisibility(View.GONE);
            this.activity.handleIntent(this.activity.getIntent());
        }
    }
}
