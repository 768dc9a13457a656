/*
 * Handles a yes or no result for MainActivity: true finishes the activity and then stops its
 * services, while false leaves everything running.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

final class MainExitCallback implements ResultCallback{
	
    final MainActivity activity;
    MainExitCallback(MainActivity mainActivity) {
        activity=mainActivity;
    }

	@Override
	public final void onResult(boolean status) {
		if(status){
			activity.finish();
			MainActivity.stopServices(activity);
		}
	}

}
