/*
 * Reverse-geocodes one Geo on a background thread through GeoUtils. Back on the UI thread, it
 * caches the address under "people_address" and shows it in the fragment's address bar, or hides
 * the bar when no address comes back.
 */
package com.pelridex.myaura.fragment.people;

import android.view.View;

import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.bean.TextHolder;
import com.pelridex.myaura.util.GeoUtils;

final class AddressLookupTask extends BaseAsyncTask {
	final PeopleFragment fragment;

	AddressLookupTask(PeopleFragment fragment1) {
		this.fragment = fragment1;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		// Only the first element of the Geo array is used.
		return GeoUtils.reverseGeocode((Geo) ((Geo[]) params)[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		TextHolder address = (TextHolder) result;
		super.onPostExecute(address);
		if (address != null) {
			fragment.settings.saveCacheString("people_address", address.getAddress());
			fragment.addressText.setText(address.getAddress());
			fragment.addressBar.setVisibility(View.VISIBLE);
		} else {
			fragment.addressBar.setVisibility(View.GONE);
		}
	}
}
