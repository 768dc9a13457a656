/*
 * Background task that follows a user. It shows the owner's loading overlay, calls the follow API
 * off the UI thread, then on success updates the friend button and the people record's follow
 * flag, or otherwise reports the error. UnfollowUserTask does the same with the opposite state.
 */
package com.pelridex.myaura.view;

import android.os.AsyncTask;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.bean.JsonResponse;


final class FollowUserTask extends AsyncTask<Object, Void, JsonResponse> {
  final PeopleProfileView owner;
  private final String userId;
  private final String token;

  /**
   * userId and token go unchanged to addFavoritePeople, together with the fixed "pelridex" source.
   */
  FollowUserTask(PeopleProfileView peopleProfileView,
      String paramString1,
      String paramString2)
  {
    this.owner = peopleProfileView;
    this.userId = paramString1;
    this.token = paramString2;
  }

  /**
   * IO and JSON failures come back as a response carrying the error, which onPostExecute passes
   * to handleResponseError.
   */
  private JsonResponse callFollowApi() {
    JsonResponse localJsonResponse = null;
    localJsonResponse = PeopleApi.addFavoritePeople(this.userId, this.token, "pelridex");
    return localJsonResponse;
  }

  protected final JsonResponse doInBackground(Object[] arrayOfObject) {
    return callFollowApi();
  }

  protected final void onPostExecute(JsonResponse paramJsonResponse) {
    this.owner.loadingOverlay.hideLoading();
    boolean flag = false;
    // A null response leaves flag false, so it is reported through handleResponseError in the same
    // way as a failed one.
    if (paramJsonResponse != null) {
      flag = paramJsonResponse.isSuccess();
    }

    if (flag) {
      this.owner.friendButton.setText(2131558544);
      // Keeps the in-memory relation in step, so that the next follow-button click asks to
      // unfollow instead of following again.
      this.owner.people.getGuanxi().setFollowing(true);
      MyAuraApplication.guideShown = true;
    } else {
      this.owner.prefs.handleResponseError(paramJsonResponse);
    }
  }

  protected final void onPreExecute() {
    this.owner.loadingOverlay.showLoading();
  }
}
