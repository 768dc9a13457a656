/*
 * Acts on the people-detail menu by item index: 0 opens ReportActivity for this person, 2 toggles
 * blacklist membership, and other indices do nothing.
 */
package com.pelridex.myaura;

import android.content.Intent;

import com.pelridex.myaura.view.MenuItemSelectListener;
import com.pelridex.myaura.view.TabItem;

final class PeopleDetailMenuListener implements MenuItemSelectListener {
    final PeopleDetailActivity activity;

    PeopleDetailMenuListener(PeopleDetailActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(TabItem item) {
        Intent intent;
        switch (item.getIndex()) {
            case 0:
                intent = new Intent(this.activity, ReportActivity.class);
                // ReportActivity receives the type "people" and the person's foreign id as extras.
                intent.putExtra("type", "people");
                intent.putExtra("id", this.activity.people.getForeignId());
                this.activity.startActivity(intent);
                break;
            case 2:
                // A null person, or one not in the blacklist, goes to addToBlacklist; only a
                // person known to be blacklisted is removed.
                if (this.activity.people != null && this.activity.people.isInBlackList()) {
                    this.activity.removeFromBlacklist();
                } else {
                    this.activity.addToBlacklist();
                }
                break;
        }
    }
}
