/*
 * Downloads the Sns list from url in the background. On success it stores the list in
 * MyAuraApplication, saves it to snses.dat and passes it to MainActivity.saveAuthorizedSns.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.api.SystemApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Sns;

import java.util.List;

import org.json.JSONArray;

final class SnsLoadTask extends BaseAsyncTask {

    final MainActivity activity;
    private final String url;

    SnsLoadTask(MainActivity mainActivity, String url) {
        activity = mainActivity;
        this.url = url;
    }

    /**
     * Any exception from the request is swallowed and yields null, which onPostExecute treats as
     * nothing to do.
     */
    private JsonResponse requestSns(){
		JsonResponse response = null;
		try {
			response = SystemApi.getAuthoriseList(url);
		} catch (Exception exception) {
		}
		return response;		
	}
    
	@Override
	protected final Object doInBackground(Object... params) {
		return requestSns();
	}

	@Override
	protected final void onCancelled() {
	}

	@Override
	protected final void onPostExecute(Object result) {
        JsonResponse response = (JsonResponse) result;
		if(response!=null){
			if(response.isSuccess()){
				try {
					List<Sns> snsList = SystemApi.getSnsList((JSONArray)response.getData());
					if(snsList!=null){
                        MyAuraApplication.setSnsList(snsList);
						activity.preferences.saveObjectInBackground("snses.dat", MyAuraApplication.snsList);
						MainActivity.saveAuthorizedSns(activity, snsList);
					}
				} catch (DataConvertException e) {
					e.printStackTrace();
					// A parse failure is reported as a network error, while a response that is not
					// successful goes to handleResponseError.
					activity.preferences.showNetworkError();
				}
			}else{
				activity.preferences.handleResponseError(response);
			}
    	}
	}

	@Override
	protected final void onPreExecute() {
	}

}
