/*
 * Loads full details for the person on a profile view. While the owner's loading overlay shows, it
 * fetches the detail and parses it into an AuraUser. It then notifies the owner's UserCallback and
 * redraws the user info, or reports the failure.
 */
package com.pelridex.myaura.view;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;

final class LoadUserInfoTask extends BaseAsyncTask
{
  final PeopleProfileView owner;
  private String userId;
  private String token;

  public LoadUserInfoTask(PeopleProfileView peopleProfileView)
  {
    this.owner = peopleProfileView;
    // Source and foreign id are read once here, so the request uses the person as they were when
    // the task was created.
    this.userId = peopleProfileView.people.getSource();
    this.token = peopleProfileView.people.getForeignId();
  }

  protected final Object doInBackground(Object[] paramArrayOfObject) {
    // The owner's userId goes first, followed by the two captured values.
    return AuraApi.getPeopleDetail(this.owner.userId, this.userId, this.token);
  }

  protected final void onPostExecute(Object paramObject) {
    JsonResponse jsonResponse = (JsonResponse)paramObject;
    super.onPostExecute(jsonResponse);
    this.owner.loadingOverlay.hideLoading();
    // The user is stored on the owner before the callback and showUserInfo run.
    if (jsonResponse.isSuccess()) {
      try {
        this.owner.auraUser = AuraApi.parseAuraUser(jsonResponse);
        this.owner.callback.onUserLoaded(this.owner.auraUser);
        PeopleProfileView.showUserInfo(this.owner);
        return;
      } catch (DataConvertException dataConvertException) {
        // A parse failure shows the generic network error instead of the response's own error.
        dataConvertException.printStackTrace();
        this.owner.prefs.showNetworkError();
        return;
      }
    }
    this.owner.prefs.handleResponseError(jsonResponse);
  }

  protected final void onPreExecute() {
    super.onPreExecute();
    this.owner.loadingOverlay.showLoading();
  }
}
