package us.renbenix.activity;

import us.renbenix.androidsdk.PGImageSDK;
import us.renbenix.androidsdk.PGImageSDK.EM_MAKE_TYPE;
import us.renbenix.androidsdk.PGImageSDK.PGSDKRenderAction;

/**
 * Applies the sketch and greenish effects to the same image and writes a JPEG at quality 95.
 */
final class GreenishRenderAction implements PGSDKRenderAction {
    final FBORenderActivity activity;

    GreenishRenderAction(FBORenderActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see us.renbenix.androidsdk.PGImageSDK.PGSDKRenderAction#renderAction()
     */
    @Override
    public final void renderAction() {
        // The same step order as the blueish action applies: set up, make, adjust, then save.
        PGImageSDK sdk = PGImageSDK.getCurrentInstance();

        //设置渲染类型
        sdk.ra_setRenderType(EM_MAKE_TYPE.RENDER_NORMAL);

        //设置图片
        sdk.ra_setImageFromPath( 0,activity.imagePath);


        //设置效果
        sdk.ra_setEffect("Effect=C360_Sketch_BW|Effect=Retro_Greenish");

        //渲染
        sdk.ra_make();


        sdk.ra_adjustResultImage(false, 0, false, true, 0);


        // This output file differs from the blueish one, so neither action overwrites the other's
        // result.
        sdk.ra_getMakedImage2JpegFile("/sdcard/new_sdk_img_tmp.jpg", 95);

    }
}
