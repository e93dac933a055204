package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Unity Ads SDK: init fetches an ad once for each activity it is given, and the
 * result arrives later on the main looper; an ad fills when the game id is not empty. A show
 * plays the zone through to its end at once.
 */
public class UnityAds
{
	private static final String TAG = "UnityAds";
	private static Activity activity;
	private static IUnityAdsListener listener;
	private static String zone;
	private static boolean ready;

	public static void setDebugMode(boolean debugMode)
	{
		Log.d(TAG, "setDebugMode " + debugMode);
	}

	public static void setTestMode(boolean testMode)
	{
		Log.d(TAG, "setTestMode " + testMode);
	}

	public static void init(Activity activity, String gameId, IUnityAdsListener listener)
	{
		Log.d(TAG, "init " + gameId);
		UnityAds.listener = listener;
		if (activity == UnityAds.activity)
		{
			return;
		}
		UnityAds.activity = activity;
		ready = false;
		// Fill depends on the game id alone; the Unity Ads SDK fetches its ads over the network.
		new Handler(Looper.getMainLooper()).post(() -> {
			ready = !gameId.isEmpty();
			if (ready)
			{
				UnityAds.listener.onFetchCompleted();
			}
			else
			{
				UnityAds.listener.onFetchFailed();
			}
		});
	}

	public static void changeActivity(Activity activity)
	{
		Log.d(TAG, "changeActivity");
	}

	public static void setListener(IUnityAdsListener listener)
	{
		UnityAds.listener = listener;
	}

	public static boolean canShow()
	{
		return ready;
	}

	public static boolean canShowAds()
	{
		return ready;
	}

	public static void setZone(String zoneId)
	{
		zone = zoneId;
	}

	public static boolean show(Map<String, Object> options)
	{
		return show();
	}

	public static boolean show()
	{
		Log.d(TAG, "show " + zone + ", ready " + ready);
		if (!ready)
		{
			return false;
		}
		// Every callback runs at once, with skipped always false; the Unity Ads SDK calls back as
		// the video plays and closes.
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted(zone, false);
		listener.onHide();
		return true;
	}
}
