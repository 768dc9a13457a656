/*
 * Loads a picture path, reads its pixel size, starts the image SDK on the layout's GL surface view
 * and queues a sketch-plus-blueish render of that picture. onCreate sets imagePath before the
 * render is queued, because BlueishRenderAction reads the path from this activity when it runs.
 * The SDK instance lives from onCreate until onPause, which destroys it; the other lifecycle
 * callbacks only log. FboRenderHandler, created with this activity, shows the bitmap field in the
 * image view whenever it receives a message.
 */
package us.renbenix.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.androidsdk.PGImageSDK;
import us.renbenix.androidsdk.R;

public class FBORenderActivity extends Activity {

    /**
     * Shown in imageView by FboRenderHandler on each message; starts as null.
     */
    Bitmap bitmap = null;
    ImageView imageView;
    /**
     * Filled from the bounds-only decode in onCreate; BitmapFactory sets these to -1 when the file
     * can't be decoded.
     */
    private int imageWidth;
    private int imageHeight;
    /** The picture to render: the "path" extra of a picked image, else the demo file. */
    String imagePath = "/sdcard/demo_car.jpg";
    private PGGLSurfaceView surfaceView;
    private Button button;
    /**
     * Passed as-is to PGImageSDK.createInstance in onCreate.
     */
    private String licenseKey = "4F5F5B4BB0AD50849D84834EBE03349918B0366D335D91AC47CBE8E6CCFB92F2" +
            "225F7C8E717A1EF27ADF4EAC85E0544EBDCBE9A54B16C33D8858A204E76A6301E3393354FB58B9BB8CE028" +
            "FABDAB13B9DF95179B463F5CC3C6EDB3BFC4D9E3502F9D22B0241E3D1B6F7D35DDEFA175CD6A8D29C81F7AF" +
            "BD83980E61B72F1B1D7E40F2FF0AC853CF10FDD3591EA3BB2D6D33813DCE3DBE7D1C8B2D3468E90980A63C63" +
            "9C0F815F106C4570142444D1F161AABACD390F2654DABA5AB51172DCD00B3E3D012384BB1A1DE0D3671EE9F1" +
            "2528DB161091BBD01A87B04EEF0F5FEE106E60ED70510DD57BA41ECCA1A92F64345402093160DCA41F8B958B" +
            "A78C70C70447463186E74B9B3D856773721710BFFE96652A00673133F94015FB35B3A6697ED17C8DB63AFEEE" +
            "C8FFB30F06D1F316F9833C29012DAD8F6210C85596CE4EF1E8C5D9B650197B51CB91EC8B3140C5C10B36FBAA0" +
            "79B9ABAE31353215035DC8C1BDD563037AAF83C5BA80693AA8BCD8755B4DB9700B398A981CF3A1D8ED93909CF" +
            "E484C16F8D0AD259450B1FD124A022A1DC316FB9571BD1244F0D152669800C7062489BAF26C1BF4113D50C6D0" +
            "3B05F623F0D152669800C70605D1BD9D5DF711BAB5BB54C1B1D4BD683BDA42AC4B7EE811F26BB9ECEEFA6F4C1" +
            "0DF49DA9D2F372E80693AA8BCD8755BDA89F023A8F72B7E912CFB43698223AFC5AC327F6B39B8A8E2577E86434" +
            "46EDEC5AC327F6B39B8A864A1AA063847884C7648443AAB5C9309FB3E48B4483A0877117F39A2D04154A5F4EB6" +
            "BC45E2DE1C38DB242AC0AC94C9847624D0AB810EDADFD724DECD5BA231009267C6F9BE24E7D66DF5A3442E3A4" +
            "1906AC9A3A65D654A0AC7C74D084E5EB1E772E18DDD49BD106610C7DB1F7ED0F43179235D5A900828D93B3C82" +
            "5D965356744D44B47D4F1200CDA89F023A8F72B7ECBA943D854139594AC6B3E25F2A0B31455219D8F755AC97F" +
            "5CA5AB02BD7BCAF1D489A54A680CF053BDCE00A7251854CB6520AFB56BE383771EC8B3140C5C10B31D6122035" +
            "DD30B39544E391B6F16DCF1A066B1ABCBF8A9AC6520AFB56BE383771EC8B3140C5C10B31D6122035DD30B3919" +
            "84388149364DDF586008C35F0B587DA47D26F2030A719AA8373A82FD32FD5FFF7AC065A797E1E88858A204E76" +
            "A630164B6C26C2DC4A006";

    /**
     * Built during construction, so the handler is bound to the main thread's looper and can touch
     * views in handleMessage.
     */
    private Handler handler = new FboRenderHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fbo_layout);

        Log.w("", "onCreate");

        imageView = (ImageView) findViewById(R.id.mImageView);
        surfaceView = (PGGLSurfaceView) findViewById(R.id.mSurfaceView);
        button = (Button) findViewById(R.id.mButton);

        Bundle bundle = this.getIntent().getExtras();
        // Starting without extras, as StartRenderClickListener does, leaves the demo path; a
        // bundle without a "path" key also keeps it through the default argument of getString.
        if (bundle != null) {
            imagePath = bundle.getString("path", imagePath);
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With this flag decodeFile allocates no pixels and returns null, only filling outWidth
        // and outHeight.
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, opts);
        imageWidth = opts.outWidth;
        imageHeight = opts.outHeight;

        BlueishRenderAction blueishAction = new BlueishRenderAction(this);
        GreenishRenderAction greenishAction = new GreenishRenderAction(this);

        //初始化SDK
        PGImageSDK.createInstance(this, licenseKey, surfaceView);

        button.setOnClickListener(new FboButtonClickListener(this));


        // Must follow createInstance, since both this call and the action itself reach the SDK
        // through getCurrentInstance.
        PGImageSDK.getCurrentInstance().renderAction(blueishAction, false);




    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("", "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w("", "onPause");
        // Tears down the SDK instance created in onCreate each time the activity pauses.
        PGImageSDK.destoryInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("", "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.w("", "onStop");
    }


}
