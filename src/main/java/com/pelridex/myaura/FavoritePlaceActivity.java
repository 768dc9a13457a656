/*
 * Shows a paged list of places in an XListView whose PoiAdapter is built over the pois list.
 * onCreate reads the user id from preferences and a "foreignId" extra, sets the list up for
 * load-more only, and starts the first PoiLoadTask. Each later load-more request starts another
 * PoiLoadTask, and finishLoading ends the list's loading indicators once a load is done. Tapping a
 * row opens PoiDetailActivity with that Poi in the "poi" extra.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridex.myaura.adapter.PoiAdapter;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;

public class FavoritePlaceActivity extends BaseActivity implements
    AdapterView.OnItemClickListener, RefreshListener {
  
  PoiAdapter adapter;
  ProgressBar progressBar;
  XListView listView;
  String userId;
  String foreignId;
  
  private LoadingOverlay dataLoader;
  
  int pageNumber;
  /**
   * Created with the field so it already exists when onCreate hands it to the adapter.
   */
  ArrayList<Poi> pois = new ArrayList<Poi>();
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.favorite_place);
    
    TextView titleText = (TextView) findViewById(R.id.ifh_tv_title);
    titleText.setText(R.string.fav_places);
    
    ImageButton headButton = (ImageButton) findViewById(R.id.ifh_btn_back);
    headButton.setVisibility(View.VISIBLE);
    headButton.setOnClickListener(new FavoriteBackListener(this));
    
    dataLoader = new LoadingOverlay(this);
    
    listView = (XListView) findViewById(android.R.id.list);
    progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    userId = getPreference("Aura_User_ID");
    foreignId = getIntent().getStringExtra("foreignId");
    
    // The list stays hidden while the first page loads.
    listView.setVisibility(View.INVISIBLE);
    
    adapter = new PoiAdapter(this, pois);

    listView.setOnItemClickListener(this);
    // Pull-to-refresh is off and only load-more is on, so onRefresh has nothing to do.
    listView.setPullRefreshEnable(false);
    listView.setPullLoadEnable(true);
    listView.setRefreshListener(this);
    
    listView.setAdapter(adapter);
    
    // Tasks registered with lifecycleTracker are cancelled before the first page load is started and
    // registered.
    lifecycleTracker.cancelRunning();
    PoiLoadTask task = new PoiLoadTask(this, (byte) 0);
    task.execute();
    lifecycleTracker.addTask(task);
  }

  @Override
  public final void onRefresh() {
  }
  
  @Override
  public final void onLoadMore() {
    // Unlike the first load, this task is not registered with lifecycleTracker.
    PoiLoadTask task = new PoiLoadTask(this, (byte) 0);
    task.execute();
  }
  
  // Ends the list's refresh and load-more states and stamps the update time.
  static void finishLoading(FavoritePlaceActivity activity) {
    activity.listView.stopRefresh();
    activity.listView.stopLoadMore();
    activity.listView.setRefreshTime(new Date().toLocaleString());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Hides the loading overlay so it does not stay up after the activity is gone.
    dataLoader.hide();
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row id, cast to int, picks the Poi. For example, id 3 yields the adapter's item 3.
    Poi poi = (Poi) adapter.getItem((int)id);
    Intent intent = new Intent(this, PoiDetailActivity.class);
    intent.putExtra("poi", poi);
    startActivity(intent);
  }
  
}
