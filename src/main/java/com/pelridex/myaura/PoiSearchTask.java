/*
 * Queries PlaceApi.findPlaces with the fragment's lastLocation, selected networks, radius and
 * offset, then fills the PoiListAdapter on the main thread. The fragment's busy state is cleared
 * on both cancel and completion. pageOffset, reachedEnd and hasMore are updated after each page,
 * so the next load starts where this one ended.
 */
package com.pelridex.myaura;

import android.location.Location;

import com.pelridex.myaura.adapter.PoiListAdapter;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.api.PlaceApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.view.XListView;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads one page of places around the fragment's last location. With autoLoad the list is
 * replaced (a first page, or a list that came from the cache); otherwise the page is appended.
 * The first page is kept as "place_cache.data" for the next start.
 */
final class PoiSearchTask extends BaseAsyncTask {
  final PoiFragment fragment;
  private final PoiListAdapter adapter;
  private final XListView listView;
  /**
   * Item offset of the page to load. An offset of 0 is the first page, which also replaces the
   * list, is cached and may scroll the list to the top.
   */
  private final int offset;
  /**
   * When true and the offset is 0, the list scrolls back to the first row after filling.
   */
  private final boolean refresh;
  private final boolean autoLoad;
  private final int radius;

  PoiSearchTask(PoiFragment fragment, PoiListAdapter adapter, XListView listView, int offset,
      boolean refresh, boolean autoLoad, int radius) {
    this.fragment = fragment;
    this.adapter = adapter;
    this.listView = listView;
    this.offset = offset;
    this.refresh = refresh;
    this.autoLoad = autoLoad;
    this.radius = radius;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    // Read on the background thread, so the search uses whatever location the fragment holds when
    // the task runs.
    Location location = fragment.lastLocation;
    String sources = "";
    for (String name : fragment.selectedSns) {
      // For example, selectedSns of A and B builds ",A,B", and substring(1) below sends "A,B"; an
      // empty selection sends an empty string.
      sources = sources + "," + name;
    }
    return PlaceApi.findPlaces(MyAuraApplication.userId,
        location.getLatitude() + "," + location.getLongitude(), radius,
        sources.length() > 0 ? sources.substring(1) : sources, offset);
  }

  @Override
  protected final void onCancelled() {
    super.onCancelled();
    // Cleared here as well as in onPostExecute, so a cancelled search does not leave the fragment
    // busy.
    PoiFragment.clearBusy(fragment);
  }

  @Override
  protected final void onPostExecute(Object result) {
    JsonResponse response = (JsonResponse) result;
    PoiFragment.clearBusy(fragment);
    fragment.finishRefresh();
    if (response == null || !response.isSuccess()) {
      // A null response is dropped silently; only a non-null failure goes to handleResponseError.
      if (response != null) {
        fragment.localStorage.handleResponseError(response);
      }
      return;
    }
    try {
      JSONObject data = (JSONObject) response.getData();
      List<Poi> places = JsonMapper.fromJsonArray(Poi.class, data.optJSONArray("list"));
      if (autoLoad || offset == 0) {
        adapter.clear();
        PoiFragment.clearCacheLoaded(fragment);
      }
      for (Poi poi : places) {
        adapter.add(poi);
      }
      adapter.notifyDataSetChanged();
      if (offset == 0) {
        fragment.localStorage.saveCacheString("place_cache.data", data.toString());
        if (refresh) {
          listView.setSelection(0);
        }
      }
      // For example, an offset of 20 with 15 places gives 35.
      fragment.pageOffset = offset + places.size();
      // A page shorter than the page size means there is nothing more to load.
      fragment.reachedEnd = places.size() < BaseApi.pageSize;
      fragment.hasMore = !fragment.reachedEnd;
      listView.setPullLoadEnable(fragment.hasMore);
    } catch (Exception e) {
      // Any failure while parsing or filling the list is only logged, and entries already added
      // stay.
      e.printStackTrace();
    }
  }
}
