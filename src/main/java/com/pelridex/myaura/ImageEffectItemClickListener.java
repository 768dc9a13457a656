/*
 * Starts an effect render when the user picks a different effect in the list. It records the
 * choice in the activity, redraws the highlight and queues the activity's render action with the
 * image SDK.
 */
package com.pelridex.myaura;

import android.view.View;
import android.widget.AdapterView;

import us.renbenix.androidsdk.PGImageSDK;

final class ImageEffectItemClickListener implements AdapterView.OnItemClickListener {
	
    final ImageEffectActivity activity;
    private final EffectAdapter adapter;
    private final EffectItem[] items;

    ImageEffectItemClickListener(ImageEffectActivity imageEffectActivity, EffectAdapter effectadapter, EffectItem[] aeffectitem) {
        activity=imageEffectActivity;
        adapter=effectadapter;
        items=aeffectitem;
    }

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        EffectItem selectedItem;
        // Tapping the already selected effect does nothing, so the same effect is never rendered
        // twice in a row.
        if(activity.selectedIndex!=position){
            activity.selectedIndex=position;
            adapter.notifyDataSetChanged();
            selectedItem = items[position];
        	// The effect string is built from the item's code, so a code X gives Effect=X.
        	activity.defaultEffect =  "Effect="+ selectedItem.code;
            try {
                PGImageSDK.getCurrentInstance().renderAction(activity.renderAction, false);
                // The progress dialog is shown only after renderAction returns without throwing.
                // On an exception a toast appears instead, while selectedIndex keeps the new
                // position.
                activity.progressDialog.show();
            } catch (Exception e) {
                activity.showToast(R.string.image_effect_error);
            }
        }
	}
	
}
