/*
 * Applies the chosen effect to the shared original image through PGImageSDK and stores the output
 * as the activity's new resultBitmap. The steps run in a fixed order: load pixels, set the render
 * type, set the image, set the effect, make, then fetch the buffer. Each failing SDK step
 * dismisses the progress dialog and returns. Only a bitmap that was actually built is signalled to
 * activity.handler with message 0.
 */
package com.pelridex.myaura;

import android.graphics.Bitmap;
import android.util.Log;

import us.renbenix.androidsdk.PGImageSDK;
import us.renbenix.androidsdk.PGImageSDK.EM_MAKE_TYPE;
import us.renbenix.androidsdk.PGImageSDK.PGColorBuffer;
import us.renbenix.androidsdk.PGImageSDK.PGSDKRenderAction;

final class ImageEffectRenderAction implements PGSDKRenderAction {
	
    final ImageEffectActivity activity;

    ImageEffectRenderAction(ImageEffectActivity imageEffectActivity) {
        activity =imageEffectActivity;
    }

	@Override
	public final void renderAction() {
    	PGImageSDK pgImageSDKinstance;
    	PGColorBuffer colorBuffer;
		try {
			// This must come first, because ra_setImageFromARGB below reads activity.pixels
			// together with imageWidth and imageHeight.
			ImageEffectActivity.readPixels(activity, ImageEffectActivity.sharedBitmap);
			pgImageSDKinstance = PGImageSDK.getCurrentInstance();
			if(pgImageSDKinstance == null){
				activity.progressDialog.dismiss();
				activity.showToast(R.string.image_effect_error);
				return;
			}
	    	pgImageSDKinstance.ra_setRenderType(EM_MAKE_TYPE.RENDER_NORMAL);
	    	Log.d("MyShine","ra_setRenderType");
	    	if (!pgImageSDKinstance.ra_setImageFromARGB(0, activity.pixels, activity.imageWidth, activity.imageHeight)) {
	            Log.e("MyShine","setImage failed");
	            activity.progressDialog.dismiss();
	            return;
	        }
	    	// Once the SDK has accepted the image, the pixel array is released before the effect
	    	// is set and made.
	    	activity.releasePixels();
	    	System.gc();
	    	Log.d("MyShine","ra_setImageFromARGB");
	    	if(!pgImageSDKinstance.ra_setEffect(activity.defaultEffect)){
	    		Log.e("MyShine","setEffect failed");
	    		activity.progressDialog.dismiss();
	    		return;
	        }
	    	Log.d("MyShine","ra_setEffect");
	    	if(!pgImageSDKinstance.ra_make()){
	    		Log.e("MyShine","make failed");
	    		activity.progressDialog.dismiss();
	    		return;
	        }
	    	Log.d("MyShine","ra_make");
	    	colorBuffer = pgImageSDKinstance.ra_getMakedImage2Buffer();
	    	Log.d("MyShine","buffer");
	    	if(colorBuffer !=null){
	    		// The previous result is parked in tempBitmap so the handler can recycle it after
	    		// the new one is shown. The image size is then taken from the output buffer.
	    		activity.tempBitmap = activity.resultBitmap;
	    		activity.imageWidth = colorBuffer.getImageWidth();
	    		activity.imageHeight = colorBuffer.getImageHeight();
	    		activity.resultBitmap = Bitmap.createBitmap(colorBuffer.getColorBuffer(), activity.imageWidth, activity.imageHeight, Bitmap.Config.ARGB_8888);
	    		if(activity.resultBitmap!=null){
	        		activity.handler.sendEmptyMessage(0);        		
	        	}
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
