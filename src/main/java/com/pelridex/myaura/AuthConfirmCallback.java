/*
 * Acts on the answer to a yes/no prompt during authorization. A true result runs the activity's
 * confirm task with the two users and the account captured at construction, and a false result
 * finishes the activity.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;
import com.pelridex.myaura.bean.AuraUser;

final class AuthConfirmCallback implements ResultCallback {
    final AuthBaseActivity activity;
    private final String account;
    private final AuraUser otherUser;
    private final AuraUser user;

    AuthConfirmCallback(AuthBaseActivity authBaseActivity, AuraUser auraUser1, AuraUser auraUser2,
                        String paramString) {
        this.activity = authBaseActivity;
        this.user = auraUser1;
        this.otherUser = auraUser2;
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
