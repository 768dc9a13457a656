/*
 * When the user has loaded, copies its blacklist flag and profile onto the activity's people
 * object and leaves that object's other fields unchanged.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.view.UserCallback;

final class PeopleDetailUserCallback implements UserCallback {
    final PeopleDetailActivity activity;

    PeopleDetailUserCallback(PeopleDetailActivity activity) {
        this.activity = activity;
    }

    public final void onUserLoaded(AuraUser user) {
        this.activity.people.setInBlackList(user.isInBlackList());
        this.activity.people.setProfile(user.getProfile());
    }
}
