/*
 * Maps a tap in NewbieGuideActivity's SNS grid to the Sns at the same position in the list given
 * at construction, and passes that Sns to authorizeSns. The list must match the grid's order and
 * size, or get throws.
 */
package com.pelridex.myaura;

import android.view.View;
import android.widget.AdapterView;

import com.pelridex.myaura.bean.Sns;

import java.util.List;

/**
 * Starts authorization with the SNS tapped in the guide's grid.
 */
final class SnsGridItemClickListener implements AdapterView.OnItemClickListener {
	final NewbieGuideActivity activity;
	private final List<Sns> snses;

	SnsGridItemClickListener(NewbieGuideActivity activity, List<Sns> snses) {
		this.activity = activity;
		this.snses = snses;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.authorizeSns(snses.get(position));
	}
}
