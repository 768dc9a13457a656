/*
 * Main screen whose three buttons each get a listener holding this activity; the first opens
 * FBORenderActivity on its default image. onActivityResult handles a picked image: for request
 * code 0 it pulls a local .jpg path out of the returned data string with filePattern and opens
 * FBORenderActivity with that path as the "path" extra, which the render screen uses instead of
 * its default.
 */
package us.renbenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.Button;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.renbenix.androidsdk.R;

public class MainActivity extends Activity {

    private Button startRenderButton;
    private Button button2;
    private Button button3;

    private String licenseKey = "4F5F5B4BB0AD50849D84834EBE03349918B0366D335D91AC47CBE8E6CCFB92F2" +
            "225F7C8E717A1EF27ADF4EAC85E0544EBDCBE9A54B16C33D8858A204E76A6301E3393354FB58B9BB8CE028" +
            "FABDAB13B9DF95179B463F5CC3C6EDB3BFC4D9E3505F84CFDACAB49019E2B3B10637E8FBE8ABA5AB51172D" +
            "CD0063D79E5949F2C1D818192AE044125AF4E4444CE3ADDBFBE1620B1A57B78CB9FD3BF8E909C6C7A953CF8" +
            "C1A14FD892A301AABACD390F2654DABA5AB51172DCD00B3E3D012384BB1A13A44197B6A97238D8DB161091B" +
            "BD01A87B04EEF0F5FEE106E60ED70510DD57BA41ECCA1A92F64345402093160DCA41F8B958BA78C70C70440" +
            "038D04C45E3FC53EFF312ECF46A9C3E7CFA97F5641CFA8116E026744B6FD42A76A94B5F6E60CBA29A817754E6" +
            "EDA94B40365D426307128ECF90AF65A7E29D370ECE7ABB6D8184057CFA97F5641CFA81364CDE70A7E40C6D7E" +
            "CDFF08D18BA58627B096B2E443A27BA486DCC631BD9C9E4DB9700B398A981C330B5EE66A42C57755219D8F75" +
            "5AC97F34560B90924F175BA1F2B5F1B6347A8555219D8F755AC97F701D61BEA67931336CCD2B059CE9082F55D" +
            "E5C53811E78E1FE4306E72152DAF05D50ADC1DFC16E3DCBA943D854139594AC6B3E25F2A0B31455219D8F755" +
            "AC97F5CA5AB02BD7BCAF1D489A54A680CF053BDCE00A7251854CB6520AFB56BE383775C44E731989A42B5DEB" +
            "648B5D0B0C6F020377D6EE123E0292A95A488767CA576";

    /**
     * 以下是Demo界面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        startRenderButton = (Button) findViewById(R.id.button_1);
        startRenderButton.setOnClickListener(new StartRenderClickListener(this));

        button2 = (Button) findViewById(R.id.button_2);
        button2.setOnClickListener(new MainButton2ClickListener(this));

        button3 = (Button) findViewById(R.id.button_3);
        button3.setOnClickListener(new MainButton3ClickListener(this));

    }

    /**
     * 接收图片路径
     */
    private Pattern filePattern = Pattern.compile("file://(.+\\.jpg)", Pattern.CASE_INSENSITIVE);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for any other request code are ignored, as is a null result intent.
        if (requestCode == 0) {
            if (null != data) {
                String uri = data.getDataString();

                // A null data string becomes "", which cannot match, so it is logged as invalid.
                Matcher m = filePattern.matcher(uri == null ? "" : uri);
                boolean b = m.find();

                if (!b) {
                    Log.i("", "File invalid");
                } else {
                    String path = m.group(1);

                    Intent intent = new Intent(this, FBORenderActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);

                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
