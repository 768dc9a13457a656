/*
 * Background task that unfollows a user and is the counterpart of FollowUserTask. It shows the
 * loading overlay and calls removeFavoritePeople off the UI thread. On success it relabels the
 * friend button and clears the people record's follow flag; otherwise it reports the error.
 */
package com.pelridex.myaura.view;

import android.os.AsyncTask;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.bean.JsonResponse;

final class UnfollowUserTask extends AsyncTask<Object, Void, JsonResponse>
{
  final PeopleProfileView owner;
  private final String userId;
  private final String token;

  UnfollowUserTask(PeopleProfileView peopleProfileView, String paramString1, String paramString2)
  {
    this.owner = peopleProfileView;
    this.userId = paramString1;
    this.token = paramString2;
  }

  protected final JsonResponse doInBackground(Object[] paramArrayOfObject)
  {
    return PeopleApi.removeFavoritePeople(this.userId, this.token, "pelridex");
  }

  protected final void onPostExecute(JsonResponse jsonResponse)
  {
    boolean bool = false;
    this.owner.loadingOverlay.hideLoading();
    if (jsonResponse != null)
      bool = jsonResponse.isSuccess();
    if (bool)
    {
      this.owner.friendButton.setText(2131558542);
      // Clearing the flag makes the next follow-button click send a follow request with no
      // confirmation.
      this.owner.people.getGuanxi().setFollowing(false);
      MyAuraApplication.guideShown = true;
      return;
    }
    this.owner.prefs.handleResponseError(jsonResponse);
  }

  protected final void onPreExecute()
  {
    this.owner.loadingOverlay.showLoading();
  }
}
