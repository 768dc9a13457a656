/*
 * Lists either a place's news events or its specials, taken from the Poi in the "poi" extra. The
 * "type" extra decides which list: "event" selects getEvents and the news title, and any other
 * value, including a missing one, selects getSpecials. Tapping a row passes the chosen PoiEvent as
 * "poiEvent" to PoiEventDetailActivity for events or to PoiSpecialDetailActivity for specials.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelridex.myaura.adapter.PoiEventAdapter;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.bean.PoiEvent;

import java.util.List;

public class PoiEventListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
  private List<PoiEvent> events;
  private ListView listView;
  private PoiEventAdapter adapter;
  private Poi poi;
  private String type;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.poi_event_list);
    
    Intent intent = getIntent();
    // The "poi" extra must be present, because poi is dereferenced below without a null check.
    poi = (Poi) intent.getSerializableExtra("poi");
    type = intent.getStringExtra("type");
    TextView titleText = (TextView) findViewById(R.id.ifh_tv_title);
    if ("event".equals(type)) {
      titleText.setText(R.string.sns_news);
      events = poi.getEvents();
    } else {
      titleText.setText(R.string.sns_spec);
      events = poi.getSpecials();
    }
    
    ImageButton headButton = (ImageButton) findViewById(R.id.ifh_btn_back);
    headButton.setVisibility(View.VISIBLE);
    headButton.setOnClickListener(new EventListBackListener(this));
    
    listView = (ListView) findViewById(android.R.id.list);
    listView.setOnItemClickListener(this);
    
    adapter = new PoiEventAdapter(this, events);
    listView.setAdapter(adapter);
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes events, the same list the adapter was given.
    PoiEvent event = events.get(position);
    Intent intent;
    // This repeats the type test from onCreate, so the detail screen matches the list that is
    // shown.
    if ("event".equals(type)) {
      intent = new Intent(this, PoiEventDetailActivity.class);
    } else {
      intent = new Intent(this, PoiSpecialDetailActivity.class);
    }
    intent.putExtra("poiEvent", event);
    startActivity(intent);
  }
  
}
