package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AdColony's SDK: configured with an app id, each of its zones becomes available
 * later on the main looper, and the availability listeners are told.
 */
public class AdColony
{
	static final String TAG = "AdColony";
	private static final List<AdColonyAdAvailabilityListener> listeners = new ArrayList<AdColonyAdAvailabilityListener>();

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds)
	{
		Log.d(TAG, "configure " + appId);
		if (appId.isEmpty())
		{
			return;
		}
		// Reports every zone available without any request; AdColony's SDK tells listeners only
		// after it has fetched ads.
		new Handler(Looper.getMainLooper()).post(() -> {
			for (String zoneId : zoneIds)
			{
				for (AdColonyAdAvailabilityListener listener : listeners)
				{
					listener.onAdColonyAdAvailabilityChange(true, zoneId);
				}
			}
		});
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener)
	{
		listeners.add(listener);
	}
}
