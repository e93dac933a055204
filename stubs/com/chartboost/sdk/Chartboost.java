package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Chartboost's SDK: a shown interstitial stays up until a back press closes it.
 */
public class Chartboost
{
	private static final String TAG = "Chartboost";
	private static boolean showing;

	public static void onCreate(Activity activity)
	{
		Log.d(TAG, "onCreate");
	}

	public static void onStart(Activity activity)
	{
		Log.d(TAG, "onStart");
	}

	public static void showInterstitial(String location)
	{
		Log.d(TAG, "showInterstitial " + location);
		// Only marks an ad as showing; Chartboost's SDK loads and displays one.
		showing = true;
	}

	public static boolean onBackPressed()
	{
		boolean taken = showing;
		showing = false;
		Log.d(TAG, "onBackPressed taken " + taken);
		return taken;
	}
}
