/*
 * Shows one special's title and summary from the "poiEvent" extra, together with a fixed sample
 * image and a follow button. The title and the back button are always set up. The detail views are
 * filled and the follow button gets its listener only when the extra is present.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.bean.PoiEvent;

public class PoiSpecialDetailActivity extends BaseActivity {
  
  PoiEvent event;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.poi_special_detail);
    
    TextView titleText = (TextView) findViewById(R.id.ifh_tv_title);
    titleText.setText(R.string.sns_spec);
    
    ImageButton headButton = (ImageButton) findViewById(R.id.ifh_btn_back);
    headButton.setVisibility(View.VISIBLE);
    headButton.setOnClickListener(new SpecialBackListener(this));
    
    Intent intent = getIntent();
    // Reading the extra as an Object first means a missing extra just leaves event null.
    Object obj = intent.getSerializableExtra("poiEvent");
    if (obj != null) {
      event = (PoiEvent) obj;
    }
    if (event != null) {
      TextView mainTitle = (TextView) findViewById(R.id.detail_title);
      TextView tvSummary = (TextView) findViewById(R.id.psd_tv_summary);
      ImageView imgSummary = (ImageView) findViewById(R.id.psd_img_photo);
      Button follow = (Button) findViewById(R.id.button_follow);
      mainTitle.setText(event.getTitle());
      tvSummary.setText(event.getSummary());
      // The image is a fixed drawable and is not taken from the event.
      imgSummary.setImageResource(R.drawable.cm_sample);
      // The follow listener is attached only when an event was received.
      follow.setOnClickListener(new SpecialButtonListener(this));
    }
  }
  
}
