package us.renbenix.activity;

import us.renbenix.androidsdk.PGImageSDK;
import us.renbenix.androidsdk.PGImageSDK.EM_MAKE_TYPE;
import us.renbenix.androidsdk.PGImageSDK.PGSDKRenderAction;

/**
 * Applies the sketch and blueish effects to the activity's image and writes the result as a
 * JPEG at quality 95.
 */
final class BlueishRenderAction implements PGSDKRenderAction {
    final FBORenderActivity activity;

    BlueishRenderAction(FBORenderActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see us.renbenix.androidsdk.PGImageSDK.PGSDKRenderAction#renderAction()
     */
    @Override
    public final void renderAction() {
        // The order matters: the image and effect are set before ra_make, and saving reads the
        // made image, so it must come last.
        PGImageSDK sdk = PGImageSDK.getCurrentInstance();

        //设置渲染类型
        sdk.ra_setRenderType(EM_MAKE_TYPE.RENDER_NORMAL);

        //设置图片
        sdk.ra_setImageFromPath(0, activity.imagePath);


        //设置效果
        sdk.ra_setEffect("Effect=C360_Sketch_BW|Effect=C360_Retro_Blueish");

        //渲染
        sdk.ra_make();

        // The greenish action passes these flags with the third and fourth swapped.
        sdk.ra_adjustResultImage(false, 0, true, false, 0);

        sdk.ra_getMakedImage2JpegFile("/sdcard/new_sdk_img.jpg", 95);

    }
}
