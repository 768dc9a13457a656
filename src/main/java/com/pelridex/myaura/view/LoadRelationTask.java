/*
 * Loads the relation between the owner's userId and the profile's person, then fills the profile
 * view's about section. doInBackground queries by the person's foreign id and source.
 * onPostExecute hides the loading layout and then either renders relation rows with a match rating
 * or shows a single message text.
 */
package com.pelridex.myaura.view;

import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Guanxi;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ProfileViewBuilder;

import java.util.Map;

import org.json.JSONObject;

final class LoadRelationTask extends AsyncTask<Object, Void, JsonResponse>
{
  final PeopleProfileView owner;

  LoadRelationTask(PeopleProfileView peopleProfileView)
  {
    this.owner = peopleProfileView;
  }

  protected final JsonResponse doInBackground(Object[] paramArrayOfObject)
  {
    return AuraApi.getAuraGuanxi(this.owner.userId, this.owner.people.getForeignId(), this.owner.people.getSource());
  }

  protected final void onPostExecute(JsonResponse jsonResponse)
  {
    super.onPostExecute(jsonResponse);
    this.owner.loadingLayout.setVisibility(View.GONE);
    // On failure the about section is still shown, with the rating reset to 0.
    if (jsonResponse.isSuccess())
    {
      this.owner.aboutLayout.setVisibility(View.VISIBLE);
      try
      {
        JSONObject jsonObject = (JSONObject)jsonResponse.getData();
        // Null data leaves the about layout visible but empty.
        if (jsonObject != null)
        {
          Guanxi guanxi = JsonMapper.fromJson(Guanxi.class, jsonObject);
          Map<Integer, String> localMap = ProfileViewBuilder.buildRelationMap(this.owner.people, guanxi);
          // Key 991 carries a message to show instead of the relation rows
          if ((!localMap.containsKey(Integer.valueOf(991))) && (localMap.size() != 0))
          {
            ProfileViewBuilder.showRelationRows(this.owner.getContext(), localMap, (LinearLayout)this.owner.findViewById(2131231542));
            guanxi.getMatchInfo().getSummary();
            float f = guanxi.getMatchInfo().getRating();
            // The star count is the rounded rating: 3.6 gives 4 stars filled to 3.6, while 3.4
            // gives 3 stars.
            this.owner.ratingBar.setNumStars(Math.round(f));
            this.owner.ratingBar.setRating(f);
            // The extra info view appears only for a nonzero rating.
            if (f != 0.0F)
              this.owner.infoView.setVisibility(View.VISIBLE);
          }
          else
          {
            String str = localMap.get(Integer.valueOf(991));
            // An empty map, or a missing or empty 991 entry, falls back to a fixed string
            // resource; any other entry is rendered as HTML.
            if (TextUtils.isEmpty(str))
              this.owner.aboutText.setText(2131558859);
            else
              this.owner.aboutText.setText(Html.fromHtml(str));
            this.owner.aboutText.setVisibility(View.VISIBLE);
          }
        }
      }
      catch (DataConvertException dataConvertException)
      {
        // A conversion failure shows the network error after the about layout has already been
        // made visible.
        dataConvertException.printStackTrace();
        this.owner.prefs.showNetworkError();
      }
      return;
    }
    this.owner.aboutLayout.setVisibility(View.VISIBLE);
    this.owner.ratingBar.setRating(0.0F);
  }
}
