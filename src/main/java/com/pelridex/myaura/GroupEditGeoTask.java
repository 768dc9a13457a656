/*
 * Looks up Geo data for GroupEditActivity's location in the background, then stores that Geo and a
 * static map URL built from it on the activity and loads the map image into photoView.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.Geo;

final class GroupEditGeoTask extends BaseAsyncTask {
    final GroupEditActivity activity;

	GroupEditGeoTask(GroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
    	return BaseApi.lookupGeo(this.activity.location, "offset");
    }

    @Override
    protected final void onPostExecute(Object result) {
    	final Geo geo = ((Geo)result);
        // A null lookup leaves mapUrl, geo and the photo unchanged.
        if (geo != null) {
        	this.activity.mapUrl = GroupEditActivity.getStaticMapUrl(geo);
        	this.activity.geo = geo;
        	MyAuraApplication.getImageLoader().displayImage(this.activity.mapUrl, activity.photoView, activity.photoOptions);
        }
    }
}
