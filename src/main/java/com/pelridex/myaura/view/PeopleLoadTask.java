/*
 * Loads one page of people for a PeopleListView in the background. onPreExecute shows the overlay
 * only for the first page. doInBackground calls the people API with the owner's category, default
 * category, page offset and source. onPostExecute stops the list's refresh and load-more
 * indicators, appends the parsed people, advances the offset and turns load-more on or off against
 * the reported total. The byte-taking constructor only delegates to the private one.
 */
package com.pelridex.myaura.view;

import android.os.AsyncTask;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.util.AppHelper;

import java.util.Date;

final class PeopleLoadTask extends AsyncTask
{

    private PeopleLoadTask(PeopleListView peoplelistview)
    {
        super();
        owner = peoplelistview;
    }

    PeopleLoadTask(PeopleListView peoplelistview, byte byte0)
    {
        this(peoplelistview);
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // The page offset is sent as decimal text; for example, offset 20 becomes "20".
        return PeopleApi.getFavoritePeoples(owner.category, owner.defaultCategory, (new StringBuilder()).append(owner.page).toString(), owner.source);
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        owner.loadingIndicator.hideSpinner();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        JsonResponse jsonresponse = (JsonResponse)obj;
        owner.listView.stopRefresh();
        owner.listView.stopLoadMore();
        owner.listView.setRefreshTime((new Date()).toLocaleString());
        owner.loadingIndicator.hideSpinner();
        AppHelper apphelper = new AppHelper(owner.getContext());
        if (jsonresponse != null && jsonresponse.isSuccess())
        {
            try
            {
                // The first page of the default category is cached and replaces the current list
                if (owner.page == 0 && owner.category.equals(owner.defaultCategory) && "pelridex".equals(owner.source))
                {
                    apphelper.saveCacheString("favorite_cache", jsonresponse.getData().toString());
                    owner.people.clear();
                }
                owner.people.addAll(PeopleApi.parseFriends(jsonresponse));
                owner.adapter.notifyDataSetChanged();
                Pagination pagination = PeopleApi.getPagination(jsonresponse);
                // page is an item offset: if pageSize were 20 and the total 45, offsets go 0, 20,
                // 40, 60, and load-more is switched off once 60 >= 45.
                owner.page = owner.page + PeopleApi.pageSize;
                if (owner.page >= pagination.getTotal())
                    owner.listView.setPullLoadEnable(false);
                else
                    owner.listView.setPullLoadEnable(true);
            }
            catch (DataConvertException dataconvertexception)
            {
                dataconvertexception.printStackTrace();
                apphelper.showNetworkError();
            }
        } else
        {
            // Null or unsuccessful responses go to the shared error handler, and the page offset
            // is not advanced.
            apphelper.handleResponseError(jsonresponse);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        if (owner.page == 0)
            owner.loadingIndicator.show();
    }

    final PeopleListView owner;
}
