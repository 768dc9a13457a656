/*
 * Fetches the full profile of the fragment's People in the background. On the UI thread it stores
 * the result in owner.profile and fills the header's name, avatar, introduction and two counts. It
 * shares the owner's finishedTasks and expectedTasks counters with LoadTweetsTask, so the progress
 * bar shown in onPreExecute hides only once every counted task has reported back. Conversion
 * errors are shown as a network error, and unsuccessful responses go through the owner's
 * helper.handleResponseError.
 */
package com.pelridex.myaura.fragment;

import android.text.Html;
import android.view.View;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.JsonMapper;

import org.json.JSONObject;

final class LoadProfileTask2 extends BaseAsyncTask
{
  final UserTweetsFragment owner;

  private String source;
  private String foreignId;

  public LoadProfileTask2(UserTweetsFragment userTweetsfragment)
  {
    super();
    owner = userTweetsfragment;
    
    // Source and id are read here, when the task is built, so doInBackground does not touch the
    // fragment's fields from the worker thread.
    source = userTweetsfragment.people.getSource();
    foreignId = userTweetsfragment.people.getForeignId();
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    Object o = PeopleApi.getPeopleDetail(owner.currentUserId, source, foreignId);

    return o;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    JsonResponse response = (JsonResponse) result;
    super.onPostExecute(response);

    // Counted before the success check, so a failed load still lets the bar hide. For example,
    // with expectedTasks 2, the bar hides after both this task and the first tweets load finish,
    // in either order.
    ++owner.finishedTasks;
    if (owner.finishedTasks == owner.expectedTasks)
    {
      owner.progressBar.setVisibility(View.GONE);
    }

    if (response.isSuccess())
    {
      try
      {
        // Setting owner.profile also enables the follower and following click listeners, which
        // ignore clicks while it is null.
        owner.profile = JsonMapper.fromJson(People.class, (JSONObject) response.getData());

        if (owner.profile != null)
        {
          // Copies the inner profile onto people as well, so later code reading
          // people.getProfile() sees the loaded data.
          owner.people.setProfile(owner.profile.getProfile());
          if (owner.profile.getProfile() != null)
          {
            owner.descriptionView.setText(Html.fromHtml(owner.profile.getProfile().getIntroduce()));
          }
          if (owner.profile.getProfile() != null)
          {
            owner.nameView.setText(owner.profile.getProfile().getScreenName());
            MyAuraApplication.getImageLoader().displayImage(owner.profile.getProfile().getAvatarUrl(), owner.avatarView,
                MyAuraApplication.displayOptions);

            // A count of zero or less hides the view instead of showing 0.
            if (owner.profile.getProfile().getFriendsCount() > 0)
            {
              owner.followersCountView.setText(owner.profile.getProfile().getFriendsCount() + "");
            }
            else
            {
              owner.followersCountView.setVisibility(View.GONE);
            }
            if (owner.profile.getProfile().getFavoritePeoplesCount() > 0)
            {
              owner.followingCountView.setText(owner.profile.getProfile().getFavoritePeoplesCount() + "");
            }
            else
            {
              owner.followingCountView.setVisibility(View.GONE);
            }
          }
        }
      }
      catch (DataConvertException e)
      {
        e.printStackTrace();
        owner.helper.showNetworkError();
      }
    }
    else
    {
      owner.helper.handleResponseError(response);
    }
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();

    owner.progressBar.setVisibility(View.VISIBLE);
  }
}
