package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Profile;

/**
 * Fetches the current user's details off the main thread and applies them in onPostExecute. It
 * must be constructed while the fragment is attached, because the overlay takes its activity.
 */
final class LoadProfileTask extends BaseAsyncTask
{
  final ProfileFragment owner;
  private String appTag;
  private String controlKey;
  private LoadingOverlay progressDialog;
  private boolean showProgress;

  public LoadProfileTask(ProfileFragment fragment, boolean showProgress)
  {
    this.owner = fragment;
    this.appTag = "demoapp";
    this.controlKey = MyAuraApplication.userId;
    this.showProgress = showProgress;
    this.progressDialog = new LoadingOverlay(fragment.getActivity(), (byte)0);
  }

  /**
   * Returns null on any exception. onPostExecute then changes nothing and shows no message.
   */
  private JsonResponse requestProfile()
  {
    try
    {
      JsonResponse response = AuraApi.getPeopleDetail(MyAuraApplication.userId, appTag, controlKey);
      return response;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  protected final Object doInBackground(Object[] params)
  {
    return requestProfile();
  }

  protected final void onCancelled()
  {
    super.onCancelled();
    // Dismissed on cancel as well as on completion, whether it was shown or not.
    this.progressDialog.dismiss();
  }

  protected final void onPostExecute(Object result)
  {
    JsonResponse response = (JsonResponse)result;
    super.onPostExecute(response);
    this.progressDialog.dismiss();
    if (response != null)
    {
      if (response.isSuccess())
      {
        try
        {
          // Cache the fresh user data and show it
          this.owner.user = AuraApi.parseAuraUser(response);
          // This is the file onActivityCreated reads on the next start.
          this.owner.cache.saveObjectInBackground("me_cache.data", this.owner.user);
          if (this.owner.user.getProfile() != null)
          {
            Profile profile = this.owner.user.getProfile();
            this.owner.showProfile(profile);
            MyAuraApplication.userState = profile.isComplete();
          }
        }
        catch (DataConvertException e)
        {
          this.owner.cache.showNetworkError();
          e.printStackTrace();
        }
      }
      else
        this.owner.cache.handleResponseError(response);
    }
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
    if (this.showProgress)
      this.progressDialog.show();
  }
}
