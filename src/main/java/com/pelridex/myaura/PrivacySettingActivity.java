/*
 * Shows the privacy settings screen: two spinners, for photo level and identity level, filled from
 * the same string array and each preselected at index 2. The header back button and the finish
 * button hand their clicks to PrivacySettingFinishListener and PrivacySettingClickListener.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

public class PrivacySettingActivity extends BaseActivity
{

    protected static void reset()
    {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ui_privacy);

        TextView title = (TextView)findViewById(R.id.headerText);
        title.setText(R.string.privacy_title);

        //返回按钮
        final ImageButton backButton = (ImageButton)findViewById(R.id.headerLeftButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new PrivacySettingFinishListener(this));

        //完成按钮
        final Button backButton2 = (Button)findViewById(R.id.submitButton);
        backButton2.setText(R.string.finish);
        backButton2.setVisibility(View.VISIBLE);
        backButton2.setOnClickListener(new PrivacySettingClickListener(this));

        //Spinner选择列表
        String[] spinnerItem = this.getResources().getStringArray(R.array.privacy_spinner_item);
        final Spinner photoLevelSpinner = (Spinner)findViewById(R.id.privacy_level_photo);
        ArrayAdapter<String> photoLevelAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerItem);
        photoLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        photoLevelSpinner.setAdapter(photoLevelAdapter);
        // Index 2 is the third entry, so privacy_spinner_item must have at least three items.
        photoLevelSpinner.setSelection(2);

        final Spinner identityLevelSpinner = (Spinner)findViewById(R.id.privacy_level_identity);
        ArrayAdapter<String> identityLevelAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerItem);
        identityLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        identityLevelSpinner.setAdapter(identityLevelAdapter);
        identityLevelSpinner.setSelection(2);
    }
}
