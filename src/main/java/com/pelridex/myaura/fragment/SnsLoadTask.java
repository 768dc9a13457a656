/*
 * Loads the user's social network list in the background and applies it to MoreFragment: it
 * refills the shared list, caches it to snses.dat, sizes the grid and rebuilds the session token
 * from connected entries.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.api.SystemApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Sns;

import java.util.List;

import org.json.JSONArray;

final class SnsLoadTask extends BaseAsyncTask
{
	private final String query;
	final MoreFragment owner;

	SnsLoadTask(MoreFragment moreFragment, String userId)
	{
		owner = moreFragment;
		query = userId;
	}

	/**
	 * This method gets the authorised SNS List
	 * @return A SNS list
	 */
	private JsonResponse fetchResponse()
	{
		JsonResponse response;
		try
		{
			// Any exception turns into a null response, which onPostExecute ignores.
			response = SystemApi.getAuthoriseList(query);
		}
		catch (Exception e)
		{
			response = null;
		}
		return response;

	}

	@Override
	protected final Object doInBackground(Object... arg0)
	{
		return fetchResponse();
	}

	@Override
	protected final void onCancelled()
	{
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		JsonResponse response = (JsonResponse) result;
		if (response != null)
			if (!response.isSuccess())
			{
				// A server error leaves the current list and token unchanged.
				owner.appUtils.handleResponseError(response);
			}
			else
			{
				List<Sns> refreshedList;
				try
				{
					refreshedList = SystemApi.getSnsList((JSONArray) response.getData());
					if (refreshedList != null)
					{
						// Refilled in place because the adapter holds this same list.
						owner.snses.clear();
						owner.snses.addAll(refreshedList);
						MyAuraApplication.setSnsList(owner.snses);
						// Cached for the next onActivityCreated to show before the server answers.
						owner.appUtils.saveObjectInBackground("snses.dat", MyAuraApplication.snsList);
					}
					if (owner.snses != null)
					{
						owner.snsGrid.setNumColumns(owner.snses.size());
						owner.snsAdapter.notifyDataSetChanged();
						String sessionToken = "";
						for (Sns sns : owner.snses)
						{
							if (sns.getState() == 1)
							{
								// Each connected entry adds a leading comma, e.g. sources a and b
								// give ",a,b", which the substring below trims to "a,b"; with none
								// the token stays empty, which MoreFragment treats as not
								// connected.
								sessionToken = (new StringBuilder(String.valueOf(sessionToken))).append(",")
										.append(sns.getSource()).toString();
							}
						}

						if (sessionToken.length() > 0)
						{
							sessionToken = sessionToken.substring(1);
						}
						MyAuraApplication.setSessionToken(sessionToken);
						owner.appUtils.saveProfileString("AuthorizedSns", sessionToken);
					}
				}
				catch (DataConvertException e)
				{
					e.printStackTrace();
					// A list that cannot be parsed shows the network error and keeps the old list.
					owner.appUtils.showNetworkError();
				}
			}
	}

	@Override
	protected final void onPreExecute()
	{
	}
}
