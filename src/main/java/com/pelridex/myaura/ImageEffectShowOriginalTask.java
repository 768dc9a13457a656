/*
 * Runnable that puts the shared source bitmap, which renders start from, back into the preview
 * view in place of any effect result.
 */
package com.pelridex.myaura;

final class ImageEffectShowOriginalTask implements Runnable {
    final ImageEffectActivity activity;

    ImageEffectShowOriginalTask(ImageEffectActivity imageEffectActivity) {
        activity=imageEffectActivity;
    }

    @Override
	public final void run() {
        activity.previewView.setImageBitmap(ImageEffectActivity.sharedBitmap);
    }
}
