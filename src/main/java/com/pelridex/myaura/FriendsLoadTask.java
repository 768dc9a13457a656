/*
 * Loads one page of a people or place list for FriendsActivity off the main thread and appends it
 * to the activity's list. doInBackground chooses the API call from the activity's listType and
 * paging fields. onPostExecute parses the result, refreshes the own-list cache on the first page,
 * advances pageIndex and turns load-more on or off against the reported total.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;
import android.view.View;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.api.PlaceApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.bean.People;

import java.util.ArrayList;

final class FriendsLoadTask extends
        AsyncTask<Object, Object, JsonResponse> {
    final FriendsActivity activity;

	  @Override
	  protected final void onPreExecute() {
	  }

    @Override
    protected final JsonResponse doInBackground(Object... params) {
    	 JsonResponse auraUsersResponse = null;
    	// listType selects the call: 1 getFriends, 2 findPoiFavorites, 3 getSnsFavoritePeoples, 4
    	// and 5 getSnsFriends with and without foreignId, 6 getFollowers; any other value, 0
    	// included, returns null.
    	if (activity.listType == 1)
           auraUsersResponse = PeopleApi.getFriends(activity.currentUserId,
        		   activity.foreignId,
        		   activity.pageIndex+"");
        else if (activity.listType == 2)
        	auraUsersResponse = PlaceApi.findPoiFavorites(activity.currentUserId,
        			activity.foreignId, activity.pageIndex+"",
        			BaseApi.pageSize+"");
        else if (activity.listType == 4)
          auraUsersResponse = PeopleApi.getSnsFriends(activity.currentUserId, activity.foreignId, activity.source, activity.pageIndex);
        else if (activity.listType == 3)
          auraUsersResponse = PeopleApi.getSnsFavoritePeoples(activity.currentUserId, activity.foreignId, activity.source,  activity.pageIndex);
       else if (activity.listType == 5)
          auraUsersResponse = PeopleApi.getSnsFriends(activity.currentUserId, activity.source, activity.pageIndex);
        else if (activity.listType == 6)
          auraUsersResponse = AuraApi.getFollowers(activity.currentUserId, activity.foreignId, activity.pageIndex);
    	return auraUsersResponse;
    }
    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // Cancelling still hides cacheManager, as a finished load does.
        activity.cacheManager.hide();
    }
    
    @Override
    protected final void onPostExecute(JsonResponse result) {
    	JsonResponse auraUsersResponse = (JsonResponse)result;
		// These two calls run before the result is checked, so they happen on success and on
		// failure alike.
		activity.onLoadFinished();
		activity.cacheManager.hide();
	    // A null response and one whose isSuccess is false both fall to saveResponse, which can
	    // therefore receive null.
	    if ((auraUsersResponse != null) && (auraUsersResponse.isSuccess())){
	    	 try{
				 // If parseFriends throws, no list or paging state has changed yet when the catch
				 // calls logout.
				 ArrayList<People> peoples = PeopleApi.parseFriends(auraUsersResponse);
	    		 // First page of the own list refreshes the cache
	    		 if ((activity.pageIndex == 0) && (activity.currentUserId.equals(activity.foreignId)) ){
			          if (activity.listType == 0)
			            activity.getSessionManager().saveObjectInBackground("favorite_cache", peoples);
			          else if (activity.listType == 1)
			            activity.getSessionManager().saveObjectInBackground("friend_cache.data", peoples);
			          // Clearing happens only here, so later pages and first pages of another
			          // user's list append to what is already shown.
			          activity.people.clear();
			        }
			        activity.listView.setVisibility(View.VISIBLE);
			        activity.people.addAll(peoples);
			        activity.peopleAdapter.notifyDataSetChanged();
			        Pagination pagination = PeopleApi.getPagination(auraUsersResponse);
			        // pageIndex counts items, not pages. With a page size of 20 and a total of 45,
			        // the loads leave pageIndex at 20, 40 and then 60; 60 ≥ 45 turns load-more off
			        // after the third load.
			        activity.pageIndex += PeopleApi.pageSize;
			        if (activity.pageIndex >= pagination.getTotal())
			          activity.listView.setLoadMoreEnabled(false);
			        else
			          activity.listView.setLoadMoreEnabled(true);
	    	 } catch(DataConvertException e){
	    		  e.printStackTrace();
	              activity.logout();
	    	 }
	    }else
	    	 activity.saveResponse(auraUsersResponse);

    }

    FriendsLoadTask(FriendsActivity activity) {
        super();
        this.activity = activity;    	
    }
}
