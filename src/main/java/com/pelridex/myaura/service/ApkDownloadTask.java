/*
 * Downloads an APK from the service's downloadUrl with an HTTP GET into update.apk in the MyShine
 * folder on external storage, shows percent progress through a DownloadNotification, and ends by
 * either asking the service to install the file or showing a toast. Running state lives in shared
 * DownloadService fields rather than locals: inputStream, progress (the expected byte length, not
 * a percentage), bytesRead and apkFile. onPreExecute shows the notification, doInBackground runs
 * downloadApk, and onPostExecute acts on its "finish", "server" or "no" result. Every outcome
 * cancels the notification, and cancelling also stops the service.
 */
package com.pelridex.myaura.service;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.pelridex.myaura.R;
import com.pelridex.myaura.base.BaseAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public final class ApkDownloadTask extends BaseAsyncTask
{
	final DownloadService service;
	
	private DownloadNotification notification;
	
	Context context;
	
	public ApkDownloadTask(DownloadService service,
			Context context)
	{
		
		this.service = service;
		
		this.context =context;
		
		// The notification is built here but only becomes usable after showNotification, so
		// onPreExecute must run before any progress update.
		notification = new DownloadNotification(this.service, context);
	}

	/**
	 * Returns "server" for any non-200 status. Returns "finish" only when the bytes read equal the
	 * expected length and are nonzero. Any other case returns "no", including an exception, which
	 * is logged and then falls through to the final check.
	 */
	private String downloadApk()
	{
		try
		{

			URL url = new URL(service.downloadUrl);
			
			Log.i("aaa", "downloadUrl:"+service.downloadUrl);

			BasicHttpParams httpParams = new BasicHttpParams();
			
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			
			HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);
			
			HttpProtocolParams.setUseExpectContinue(httpParams, false);
			
			// Both the connect timeout and the socket read timeout are 60000 ms.
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			
			HttpConnectionParams.setSoTimeout(httpParams, 60000);

			HttpGet httpGet = new HttpGet(url.toURI());

			HttpClient httpClient = new DefaultHttpClient(httpParams);

			HttpResponse httpResponse = httpClient.execute(httpGet);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{

				HttpEntity httpEntity = httpResponse.getEntity();

				service.inputStream = httpEntity.getContent();

				// getContentLength gives -1 when the server sends no length, and that value is
				// kept here as a negative progress.
				service.progress = (int) httpEntity.getContentLength();
				
				File file = new File(Environment.getExternalStorageDirectory()+ "/MyShine/");

				service.apkFile = new File(file, "update.apk");
				
				if (service.apkFile.exists())
				{
					service.apkFile.delete();
				}

				OutputStream outputStream = new FileOutputStream(service.apkFile);
				
				byte[] buffer = new byte[1024];
				
				int bytes;
				
				 // Reset so the final comparison counts only the bytes of this download.
				 service.bytesRead = 0;

				while ((bytes = service.inputStream.read(buffer)) != -1)
				{
					
					service.bytesRead = service.bytesRead + bytes;

					// Percent example: 512000 read of 1024000 gives 512000*100/1024000 = 50. An
					// unknown length (-1) or a zero length skips the update, which also avoids
					// dividing by zero.
					if (service.progress > 0)
					{
						publishDownloadProgress((int) ( service.bytesRead * 100 /  service.progress));
					}

					outputStream.write(buffer, 0, bytes);
				}

				// With an unknown length, the total read becomes the expected length, so any
				// nonempty body passes the final check. Example: progress -1 and 2048 bytes read
				// gives progress 2048, then "finish".
				if (service.progress < 0)
				{
					service.progress = (int) service.bytesRead;
				}

				outputStream.flush();
				outputStream.close();
				service.inputStream.close();

			}
			else
			{
				return "server";
			}
		}
		catch (Exception ex)
		{

			Log.d("aaa","Exception:"+ ex.getMessage());
			Log.d("aaa","Exception:"+ ex.getLocalizedMessage());
		}
		
		// Example: 1024000 bytes expected and the read stops with an exception at 600000. The
		// values differ, so the result is "no".
		if ( service.bytesRead ==  service.progress &&  service.bytesRead != 0)
		{

			return "finish";
		}

		return "no";
	}

	/**
	 * Only the first value is used, as a percent. The download loop calls this directly, and
	 * onProgressUpdate also routes here.
	 */
	private void publishDownloadProgress(Integer... values)
	{

		notification.updateProgress(values[0]);
	}

	@Override
	protected Object doInBackground(Object... params)
	{

		return downloadApk();
	}

	@Override
	protected void onPostExecute(Object result) {
		String resultString = (String) result;
		// The result is matched with contains. A "finish" result with no apkFile set is reported
		// as a failed download.
		if (resultString.contains("finish") && service.apkFile != null) {
			notification.cancelNotification();

			service.installApk();

		} else{

			if (resultString.contains("server")) {
				Toast.makeText(service,service.getString(R.string.server_error), 1000).show();
				notification.cancelNotification();
			} else {
				Toast.makeText(service,service.getString(R.string.download_failed), 1000).show();
				notification.cancelNotification();
			}
		} 
	}

	@Override
	protected void onPreExecute()
	{

		notification.showNotification();
	}

	@Override
	protected void onProgressUpdate(Object... values)
	{

		publishDownloadProgress((Integer[]) values);
	}
}
