/*
 * Shows a PoiEvent's web page in a WebView with JavaScript enabled. The event comes from the
 * "poiEvent" serializable extra. When the extra is missing, the title, the back button and the
 * page load are all skipped, and the WebView stays empty.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.PoiEvent;

public class PoiEventDetailActivity extends BaseActivity {
  
  private WebView webView;
  private PoiEvent event;
  LoadingOverlay loader;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.poi_event_detail);
    
    loader = new LoadingOverlay(this, (byte) 0);
    
    webView = (WebView) findViewById(R.id.news_webview);
    webView.getSettings().setJavaScriptEnabled(true);
    
    Intent intent = getIntent();
    Object obj = intent.getSerializableExtra("poiEvent");
    // A missing extra leaves event null, and the check below relies on that.
    if (obj != null) {
      event = (PoiEvent) obj;
    }
    
    if (event != null) {
      TextView titleText = (TextView) findViewById(R.id.ifh_tv_title);
      titleText.setText(R.string.sns_news);
      
      ImageButton headButton = (ImageButton) findViewById(R.id.ifh_btn_back);
      headButton.setVisibility(View.VISIBLE);
      headButton.setOnClickListener(new EventBackListener(this));
      
      // The client is set before loadUrl so that it also handles this first load.
      webView.setWebViewClient(new EventWebViewClient(this));
      webView.loadUrl(event.getUrl());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
  
}
