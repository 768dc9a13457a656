/*
 * Acts on the upgrade dialog's answer. True opens a fixed download address with a VIEW intent
 * through the owning listener's activity; false does nothing.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.net.Uri;

import com.pelridex.myaura.base.ResultCallback;

final class UpgradeDownloadCallback implements ResultCallback {

    final ImageEffectUpgradeListener owner;

	UpgradeDownloadCallback(ImageEffectUpgradeListener imageeffectupgradelistener) {
        owner = imageeffectupgradelistener;
    }

	@Override
	public final void onResult(boolean status) {
		if (status) {
			Intent apkIntent = new Intent("android.intent.action.VIEW");
			apkIntent.setData(Uri.parse("http://www.camera360.com/download.php?os=android&v=sdk"));
			owner.activity.startActivity(apkIntent);
		}
	}

}
