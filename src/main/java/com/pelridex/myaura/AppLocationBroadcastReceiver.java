/*
 * Keeps the newest location from the location broadcast in MyAuraApplication.lastLocation and also
 * saves it as a "latitude,longitude" profile string under last_location.
 */
package com.pelridex.myaura;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

public class AppLocationBroadcastReceiver extends BroadcastReceiver {
   final MyAuraApplication application;

   public AppLocationBroadcastReceiver(MyAuraApplication application) {
      this.application = application;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      Location location = (Location)intent.getParcelableExtra("location");
      // A broadcast without a location changes nothing, so the earlier value stays in place.
      if(location != null) {
         MyAuraApplication.lastLocation = location;
         // For example, 31.23 and 121.47 are saved as "31.23,121.47".
         this.application.preferenceStore.saveProfileString("last_location", (new StringBuilder()).append(MyAuraApplication.lastLocation.getLatitude()).append(",").append(MyAuraApplication.lastLocation.getLongitude()).toString());
      }

   }
}
