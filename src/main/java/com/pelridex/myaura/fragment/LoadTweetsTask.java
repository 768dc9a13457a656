/*
 * Loads one page of the user's activities in the background, starting at the owner's loadedCount,
 * and appends them to the owner's tweet adapter. With reload true it is the first load started by
 * initialize: it shows the progress bar, clears the adapter before adding, and counts toward
 * finishedTasks. Load-more tasks do none of these. Each page advances loadedCount by its size, and
 * pull-to-load is disabled once loadedCount reaches the reported total.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.bean.TweetContent;

import java.util.Date;
import java.util.List;

final class LoadTweetsTask extends BaseAsyncTask
{
  final UserTweetsFragment owner;

  private String source = null;

  private String foreignId = null;
  private boolean reload;
  private List<TweetContent> tweets = null;
  private int totalCount;
  private Pagination pagination;

  public LoadTweetsTask(UserTweetsFragment userTweetsfragment, boolean reload)
  {
    super();
    owner = userTweetsfragment;

    source = userTweetsfragment.people.getSource();
    foreignId = userTweetsfragment.people.getForeignId();
    this.reload = reload;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    Object returnValue = null;

    // isMyPost selects the findPeopleActivities overload that takes the extra argument 1.
    if (owner.isMyPost)
    {
      returnValue = PeopleApi.findPeopleActivities(owner.currentUserId, source, foreignId, owner.loadedCount,
          1);
    }
    else
    {
      returnValue = PeopleApi.findPeopleActivities(owner.currentUserId, source, foreignId, owner.loadedCount);
    }

    return returnValue;
  }

  @Override
  protected final void onCancelled()
  {
    super.onCancelled();
    owner.progressBar.setVisibility(View.GONE);
  }

  @Override
  protected final void onPostExecute(Object item)
  {
    JsonResponse result = (JsonResponse) item;

    owner.listView.stopRefresh();
    owner.listView.stopLoadMore();

    owner.listView.setRefreshTime(new Date().toLocaleString());

    // Only the initial reload task was counted in expectedTasks, so load-more completions must not
    // bump finishedTasks.
    if (reload)
    {
      ++owner.finishedTasks;
      if (owner.finishedTasks == owner.expectedTasks)
      {
        owner.progressBar.setVisibility(View.GONE);
      }
    }

    if (result.isSuccess())
    {
      try
      {
          tweets = PeopleApi.parseTweets(result);
          pagination = PeopleApi.getPagination(result);
          
          // An exhausted pagination also clears the adapter before the new page is added, as a
          // reload would.
          if (pagination != null && pagination.isExhausted()) {
        	  reload = true;
          }
          
	      if (reload)
	      {
	        owner.tweetAdapter.clear();
	      }

	      totalCount = pagination.getTotal();

	      owner.loadedCount += tweets.size();

	      // For example, with a total of 45 and pages of 20, 20 and 5, loadedCount goes 20, 40,
	      // 45; at 45 allLoaded is set and pull-to-load is turned off.
	      if (owner.loadedCount >= totalCount)
	      {
	        owner.allLoaded = true;
	        owner.listView.setPullLoadEnable(false);
	      }

	      for (int i = 0; i < tweets.size(); i++)
	      {
	        owner.tweetAdapter.add(tweets.get(i));
	      }

	      owner.tweetAdapter.notifyDataSetChanged();

	      owner.listView.setVisibility(View.VISIBLE);
      }
      catch (DataConvertException e)
      {
        e.printStackTrace();
        owner.helper.showNetworkError();
      }
    }
    else
    {
      owner.helper.handleResponseError(result);
    }
  }

  @Override
  protected final void onPreExecute()
  {
    if (reload)
    {
      owner.progressBar.setVisibility(View.VISIBLE);
    }

    // Notifications are switched off so the adds in onPostExecute do not each refresh the list;
    // the notifyDataSetChanged there refreshes it once.
    owner.tweetAdapter.setNotifyOnChange(false);
  }
}
