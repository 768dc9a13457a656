/*
 * Finds one location fix for a caller and announces it by broadcast. startLocating creates a
 * BestLocationListener, subscribes to it as an Observer, and posts a LocationPollTask. Each
 * accepted fix lands in the locations list through update. The poll task calls findBestLocation
 * until a fix exists or maxWaitMillis passes, then broadcasts it through LocationBroadcastTask and
 * detaches the listener. mode 0 waits up to 60 s, checks every 250 ms and falls back to
 * lastKnownLocation; any other mode waits 30 s and checks every 10 s.
 */
package com.pelridex.myaura.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.util.AppHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public final class LocationFinder implements Observer {

	private static String userToken;

	/**
	 * Static, so it is shared by all instances. LocationPollTask sets it only when a fix is found
	 * before the timeout.
	 */
	static Location lastKnownLocation;

	BestLocationListener bestListener;

	int maxWaitMillis;

	int retryDelayMillis;

	Context context;

	int mode;

	private TelephonyManager telephonyManager;

	LocationManager locationManager;

	/**
	 * Fixes are added here and never cleared, so a later startLocating on the same instance still
	 * weighs fixes from earlier runs.
	 */
	List<Location> locations;

	private NumberFormat numberFormat;

	private WifiManager wifiManager;

	private AppHelper prefs;

	/**
	 * 将坐标保留九位小数，格式化失败时返回0
	 */
	double roundCoordinate(final double coordinate) {

		// Example: 116.397128 formats as "116.397128000" and parses back to 116.397128. Any
		// exception leaves the result at 0.
		double raw = 0;

		try {

			raw = Double.parseDouble(numberFormat.format(coordinate));
		} catch (final Exception e) {

		}

		return raw;
	}

	public LocationFinder(final Context context, final int mode) {

		this.context = context;

		this.mode = mode;

		telephonyManager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);

		locationManager = (LocationManager) this.context
				.getSystemService(Context.LOCATION_SERVICE);

		locations = new ArrayList<Location>();

		// 固定使用小数点格式，保证结果可以被Double.parseDouble解析
		numberFormat = NumberFormat.getInstance(Locale.US);

		// Setting both limits to 9 always gives nine decimals. Coordinates stay within ±180, so US
		// grouping commas never appear in the formatted text.
		numberFormat.setMaximumFractionDigits(9);

		numberFormat.setMinimumFractionDigits(9);

		wifiManager = (WifiManager) this.context
				.getSystemService(Context.WIFI_SERVICE);

		prefs = new AppHelper(this.context);
		//创建对象，调用getNetworkTypeName()方法，准备获取网络type
		userToken = prefs.getNetworkTypeName();

		if (this.mode == 0) {
			
			maxWaitMillis = 60000;

			retryDelayMillis = 250;
		} else {

			maxWaitMillis = 30000;

			retryDelayMillis = 10000;
		}
	}

	/**
	 * 获取最精确的数据
	 */
	Location findBestLocation()
	{

		// Walks the fixes in arrival order, and a candidate replaces the current best if one of
		// these holds. It is newer by more than ServerConfig.getRequestTimeoutMs(). Or it is
		// inside that window and more accurate, newer and not less accurate, or newer and from the
		// same provider while worse by no more than ServerConfig.getPageSize(). A fix older by
		// more than the window is never chosen over the current best.
		Location bestResult = null;

		for (Location location : locations)
		{

			boolean useLocation;

			if (bestResult == null)
			{
				useLocation = true;
			}
			else if (location != null)
			{

				long timeDiff = location.getTime() - bestResult.getTime();

				boolean significantlyNewer = (timeDiff > ServerConfig.getRequestTimeoutMs());

				boolean significantlyOlder = (timeDiff < -ServerConfig.getRequestTimeoutMs());

				boolean newer = (timeDiff > 0);

				if (significantlyNewer)
				{
					useLocation = true;
				}
				else if (!significantlyOlder)
				{

					// The difference is truncated to an int. Example: 30.4 m against 30.0 m gives
					// 0, so neither fix counts as more accurate, and a newer fix wins.
					int accuracyDelta = (int) (location.getAccuracy() - bestResult.getAccuracy());

					boolean lessAccurate = (accuracyDelta > 0);

					boolean moreAccurate = (accuracyDelta < 0);

					boolean significantlyLessAccurate = (accuracyDelta > ServerConfig.getPageSize());

					String bProvider = location.getProvider();

					String lProvider = bestResult.getProvider();

					boolean from1stEqualToFrom2nd = (bProvider == null ? lProvider == null
							: bProvider.equals(lProvider));

					if (moreAccurate)
					{
						useLocation = true;
					}
					else if (newer && !lessAccurate)
					{
						useLocation = true;
					}
					else if (newer && !significantlyLessAccurate && from1stEqualToFrom2nd)
					{
						useLocation = true;
					}
					else
					{
						useLocation = false;
					}
				}
				else
				{
					useLocation = false;
				}
			}
			else
			{
				useLocation = false;
			}
			if (useLocation)
			{
				bestResult = location;
			}
		}
		return bestResult;
	}

	/**
	 * 定位完成发送广播
	 */
	public void broadcastLocation(final Location l, final String rootAction)
	{

		new LocationBroadcastTask(this, l, rootAction).executeTask(new Void[0]);
	}

	/**
	 * 开始获取位置
	 */
	public void start(final String rootAction)
	{

		startLocating(rootAction, true);
	}

	/**
	 * BestLocationListener的对象实例并注册，获取当前区域，设置回调方法
	 * 
	 * @param rootAction
	 *            根
	 * @param useLocationServices
	 *            位置服务
	 */
	public void startLocating(final String rootAction,
			final boolean useLocationServices)
	{

		// The Baidu client is used only when the default locale equals Locale.CHINA.
		boolean isChinaUser = Locale.CHINA.equals(Locale.getDefault());

		bestListener = new BestLocationListener();

		// The observer is attached before register, so no accepted fix is missed.
		bestListener.addObserver(this);

		bestListener.register(locationManager, useLocationServices,
				isChinaUser);

		final Handler bestLocationPoller = new Handler();

		final long startTime = SystemClock.uptimeMillis();

		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one. The first poll is posted with no delay.
		bestLocationPoller.postDelayed(new LocationPollTask(this, startTime,
				rootAction, bestLocationPoller), 0L);
	}

	/**
	 * 停止定位
	 */
	public void stopLocating()
	{

		// bestListener stays null until startLocating has run.
		if (bestListener != null)
		{
			bestListener.unregister(locationManager);

			bestListener.deleteObserver(this);
		}
	}

	@Override
	public void update(Observable observable, Object data)
	{

		// Notifications that carry anything other than a Location are ignored.
		if (data instanceof Location)
		{

			Location location = (Location) data;

			locations.add(location);
		}
	}
}
