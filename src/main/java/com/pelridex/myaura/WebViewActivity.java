/*
 * Displays a web page whose URL and optional title come from the launching intent, inside a screen
 * with a closable title bar. The loading overlay is created before the WebView client is set and
 * the URL is loaded, and scripts are enabled for the page.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.base.LoadingOverlay;

public class WebViewActivity extends BaseActivity {
    private WebView webView;
    LoadingOverlay helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        TextView actionTileView = (TextView) findViewById(R.id.titlebar_title);
        // Without a title extra, the layout's own title text is kept.
        if (title != null) {
            actionTileView.setText(title);
        }

        ImageButton closeButton = (ImageButton) findViewById(R.id.titlebar_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new WebViewCloseClickListener(this));

        webView = (WebView) findViewById(R.id.web_view);
        helper = new LoadingOverlay(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.loadUrl(url);
    }

}
