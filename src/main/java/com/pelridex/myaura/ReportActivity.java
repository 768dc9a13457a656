/*
 * Lets the user report a person, group or topic. onCreate reads the target id and kind from the
 * launching intent, titles the screen by that kind, and shows the fixed reason labels as a
 * single-choice list. Tapping a row stores its label in selectedReason. The submit button's
 * listener ends in submitReport, which sends the target, kind, reason and typed text as a GET
 * request through RequestManager, and a ReportResponseCallback handles the reply.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.RequestManager;

public class ReportActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Static and shared by every instance. Its order is the list's row order, so a clicked
     * position maps straight to a label here.
     */
    private static String[] reasonLabels = {"广告", "色情", "欺诈", "骚扰", "谩骂", "非法", "反动", "其它"};
    
    private EditText contentInput;
    private String referenceId;
    private String type;
    private ListView reasonList;
    /**
     * Starts at the first label, so a report sent without touching the list matches row 0, which
     * onCreate checks.
     */
    private String selectedReason = reasonLabels[0];

    /**
     * 发送举报信息
     */
    protected final void submitReport() {
        String reportContent = contentInput.getText().toString();

        String myAuraId = MyAuraApplication.userId;
        String reportedId = referenceId;
        String reportType = type;
        String reportReason = selectedReason;

        RestRequest request =
                new RestRequest(UrlBuilder.of("/AuraMesh/auraUA/report"), RequestMethod.GET);
        request.addParam("myAuraId", myAuraId);
        request.addParam("refId", reportedId);
        // Concatenating with "" turns a missing "type" extra into the text "null" rather than a
        // null parameter.
        request.addParam("type", reportType + "");
        request.addParam("argument", reportReason);
        request.addParam("content", reportContent);
        RequestManager.create(this).execute(request, new ReportResponseCallback(this));
    }

    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        TextView headerLabel = (TextView) findViewById(R.id.textview_header_title);
        
        ImageButton btnLeft = (ImageButton) findViewById(R.id.btn_left_bar);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new ReportFinishListener(this));
        Button btnRight = (Button) findViewById(R.id.btn_submit);
        btnRight.setText(R.string.label_submit);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new ReportSubmitListener(this));

        referenceId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // "people" and "group" each get their own title, both topic kinds share one, and any other
        // value, including null, falls to the generic label. equals is called on the literals, so
        // a null type is harmless.
        if ("people".equals(type)) {
            headerLabel.setText(R.string.label_report_people);
        } else if ("group".equals(type)) {
            headerLabel.setText(R.string.label_report_group);
        } else if ("channel_topic".equals(type) || "group_topic".equals(type)) {
            headerLabel.setText(R.string.label_report_topic);
        } else {
            headerLabel.setText(R.string.label_report_ta);
        }

        contentInput = (EditText) findViewById(R.id.edittext_input);
        reasonList = (ListView) findViewById(R.id.listview_reasons);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
                        reasonLabels);
        reasonList.setAdapter(adapter);
        reasonList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Keeps the visible check in step with the default value of selectedReason.
        reasonList.setItemChecked(0, true);
        reasonList.setOnItemClickListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     * android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Works because the adapter was built from reasonLabels itself, so positions match the
        // array index for index.
        selectedReason = reasonLabels[position];
    }

}
