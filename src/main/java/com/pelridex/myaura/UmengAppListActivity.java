/*
 * Shows a list of apps supplied by the Umeng library, on a screen whose title bar has a close
 * button handled by a separate listener. onCreate builds a library configuration with a callback
 * back to this activity, sets several static library options and hands the background view and
 * list view to a library view object. The loading overlay is shown at the end of onCreate, and
 * nothing in this class hides it again.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelridex.myaura.base.LoadingOverlay;
import com.umeng.xp.controller.a;

public class UmengAppListActivity extends BaseActivity {
    LoadingOverlay helper;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.umeng_list_view);
        helper = new LoadingOverlay(this, (byte) 0);
        TextView actionTileView = (TextView) findViewById(R.id.titlebar_title);
        actionTileView.setText(R.string.title_umeng_apps);
        ImageButton closeButton = (ImageButton) findViewById(R.id.titlebar_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new UmengAppListCloseClickListener(this));

        ViewGroup mViewGroup = (ViewGroup) findViewById(R.id.background_view);
        ListView viewList = (ListView) findViewById(R.id.list_view);
        a config = new a();
        config.q = new UmengAppListCallback(this);
        com.umeng.xp.b.a.y = false;
        com.umeng.xp.b.a.r = false;
        com.umeng.xp.b.a.i = true;
        config.c = 0;
        new com.umeng.xp.view.g(this, config).a(mViewGroup, viewList);
        helper.show();
    }
}
