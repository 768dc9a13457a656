/*
 * Shows the quiet-hours detail row only while the switch is unchecked: checking it sets GONE, so
 * the row takes no layout space, and unchecking makes it visible again.
 */
package com.pelridex.myaura;

import android.view.View;
import android.widget.CompoundButton;

final class SettingVisibilityListener implements CompoundButton.OnCheckedChangeListener{
	final SettingActivity activity;
	
	SettingVisibilityListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){		
			activity.quietDetailRow.setVisibility(View.GONE);
		}else{			
			activity.quietDetailRow.setVisibility(View.VISIBLE);
		}
	}

}
