package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Amazon's ad SDK registration: an ad request fills once an app key is set, and its
 * result arrives later on the main looper.
 */
public class AdRegistration
{
	static final String TAG = "AmazonAds";
	private static String appKey;

	/**
	 * Both flags are only logged here; in Amazon's SDK they turn on the SDK's logging and its test
	 * ads.
	 */
	public static void enableLogging(boolean enable)
	{
		Log.d(TAG, "enableLogging " + enable);
	}

	public static void enableTesting(boolean enable)
	{
		Log.d(TAG, "enableTesting " + enable);
	}

	public static void setAppKey(String key)
	{
		Log.d(TAG, "setAppKey " + key);
		if (key == null || key.isEmpty())
		{
			throw new IllegalArgumentException("The app key is empty");
		}
		appKey = key;
	}

	static boolean requestAd(Ad ad, DefaultAdListener listener)
	{
		boolean fills = appKey != null;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (fills)
			{
				listener.onAdLoaded(ad, new AdProperties());
			}
			else
			{
				listener.onAdFailedToLoad(ad, new AdError());
			}
		});
		return fills;
	}
}
