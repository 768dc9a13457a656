/*
 * Starts SNS authorization for a clicked list row. The row position indexes the list given at
 * construction, so that list must follow the adapter's item order.
 */
package com.pelridex.myaura;

import android.view.View;
import android.widget.AdapterView;

import com.pelridex.myaura.bean.Sns;

import java.util.List;

final class SnsItemClickListener implements AdapterView.OnItemClickListener {
    final NewbieGuideActivity activity;
    private final List snsList;

    SnsItemClickListener(NewbieGuideActivity activity, List list) {
        this.activity = activity;
        this.snsList = list;
    }

    public final void onItemClick(AdapterView adapter, View listItem, int position, long id) {
        this.activity.authorizeSns((Sns) this.snsList.get(position));
    }
}
