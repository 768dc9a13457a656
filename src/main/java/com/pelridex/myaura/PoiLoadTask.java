/*
 * Pages through favourite places for FavoritePlaceActivity. The background step calls
 * PlaceApi.getFavoritePlaces with userId, foreignId and pageNumber. The main thread step ends
 * loading, swaps the progress bar for the list and appends the parsed places. Errors go to the
 * session manager, and cancelling only hides the progress bar.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;
import android.view.View;

import com.pelridex.myaura.api.PlaceApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.util.JsonMapper;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads the next page of foreignId's favourite places and appends it to the activity's list.
 * pageNumber is the item offset of the next page.
 */
final class PoiLoadTask extends AsyncTask<Object, Void, JsonResponse> {
  final FavoritePlaceActivity activity;

  private PoiLoadTask(FavoritePlaceActivity activity) {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored.
   */
  PoiLoadTask(FavoritePlaceActivity activity, byte unused) {
    this(activity);
  }

  @Override
  protected final JsonResponse doInBackground(Object... params) {
    return PlaceApi.getFavoritePlaces(activity.userId, activity.foreignId, activity.pageNumber);
  }

  @Override
  protected final void onCancelled() {
    super.onCancelled();
    activity.progressBar.setVisibility(View.GONE);
  }

  @Override
  protected final void onPostExecute(JsonResponse response) {
    // Runs first, so loading ends on every outcome, errors included.
    FavoritePlaceActivity.finishLoading(activity);
    activity.progressBar.setVisibility(View.GONE);
    activity.listView.setVisibility(View.VISIBLE);
    if (response == null || !response.isSuccess()) {
      // A null response is passed on too, and the session manager decides what to show.
      activity.getSessionManager().handleResponseError(response);
      return;
    }
    try {
      List<Poi> places = JsonMapper.fromJsonArray(Poi.class, ((JSONObject) response.getData()).optJSONArray("list"));
      activity.pois.addAll(places);
      activity.adapter.notifyDataSetChanged();
      // For example, a pageNumber of 20 plus 15 new places gives 35.
      activity.pageNumber = activity.pageNumber + places.size();
      // A page shorter than the page size means there is nothing more to load.
      activity.listView.setPullLoadEnable(places.size() >= PlaceApi.pageSize);
    } catch (DataConvertException e) {
      // When parsing fails, nothing is appended and a network error is shown instead.
      e.printStackTrace();
      activity.getSessionManager().showNetworkError();
    }
  }
}
