package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;
import com.pelridex.myaura.bean.AuraUser;

/**
 * Handles the account confirmation answer. Yes runs the confirm task with both users and the
 * account. No finishes the activity.
 */
final class AuthConfirmCallback implements ResultCallback {
    final AuthBaseActivity activity;
    private final String account;
    private final AuraUser otherUser;
    private final AuraUser user;

    AuthConfirmCallback(AuthBaseActivity paramAuthBaseActivity, AuraUser paramAuraUser1, AuraUser paramAuraUser2,
                        String paramString) {
        this.activity = paramAuthBaseActivity;
        this.user = paramAuraUser1;
        this.otherUser = paramAuraUser2;
        this.account = paramString;
    }

    public final void onResult(boolean paramBoolean) {
        if (paramBoolean) {
            this.activity.runConfirmTask(this.user, this.otherUser, this.account);
        } else {
            this.activity.finish();
        }
    }
}
