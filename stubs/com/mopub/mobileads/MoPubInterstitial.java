package com.mopub.mobileads;

import android.util.Log;

/**
 * Stand-in for the ad-mediation SDK's interstitial: only the statics that the custom events set
 * and read.
 */
public class MoPubInterstitial
{
	public static CustomEventInterstitial.CustomEventInterstitialListener currentListener;
	public static String videoAdNetwork;
	public static String videoRewardAmount;
	public static MoPubInterstitialView mInterstitialView = new MoPubInterstitialView();

	public static class MoPubInterstitialView
	{
		public void manualTimeout()
		{
			Log.d("MoPub", "MoPubInterstitialView manualTimeout");
		}
	}
}
