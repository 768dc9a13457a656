/*
 * Asks the server to unbind one social network from the current user while showing a loading
 * overlay, then on success clears the WebView session cookie and reloads MoreFragment's list.
 */
package com.pelridex.myaura.fragment;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.util.AppHelper;

final class UnbindSnsTask extends BaseAsyncTask
{
	LoadingOverlay loadingDialog;
	private final Sns sns;
	final MoreFragment owner;

	UnbindSnsTask(MoreFragment moreFragment, Sns s)
	{
		owner = moreFragment;
		sns = s;
		// Built in the constructor, so the fragment must be attached to an activity when the task
		// is created.
		loadingDialog = new LoadingOverlay(owner.getActivity(), (byte) 0);
	}

	/**
	 * This method asks the server to unbind the SNS from the current user.
	 * @param arg0
	 * @return the server response
	 */
	@Override
	protected final Object doInBackground(Object... arg0)
	{
		return AuraApi.unbind(MyAuraApplication.userId, sns.getSource());
	}

	@Override
	protected final void onCancelled()
	{
		loadingDialog.dismiss();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		JsonResponse response = (JsonResponse) result;
		loadingDialog.dismiss();
		// On success the list is reloaded so the grid and session token reflect the server's new
		// state; on failure only a toast is shown.
		if (response.isSuccess())
		{
			CookieSyncManager.createInstance(owner.getActivity());
			CookieSyncManager.getInstance().startSync();
			CookieManager.getInstance().removeSessionCookie();
			owner.fetchSnses(MyAuraApplication.userId);
		}
		else
		{
			AppHelper.showToast(owner.appUtils.getStringRes(R.string.sns_quit_fail));
		}
	}

	@Override
	protected final void onPreExecute()
	{
		loadingDialog.show();
	}
}
