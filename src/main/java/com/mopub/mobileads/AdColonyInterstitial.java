/*
 * Loads and shows AdColony V4VC video as an interstitial custom event. A load checks for an
 * Activity and both server extras, configures AdColony with the zone and registers this object for
 * availability; success is reported only when AdColony later says the zone is available. The
 * static fields share the current instance, its ad and the last availability with other classes,
 * and setListener moves the callbacks to MoPubInterstitial.currentListener so another event's
 * listener hears this ad's play.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;

import java.util.Map;

/**
 * Interstitial custom event for AdColony's V4VC video. While AdColony reports its ad available,
 * UnityAdsMopubEvents plays it in place of its own.
 */
public class AdColonyInterstitial extends CustomEventInterstitial implements AdColonyAdListener, AdColonyAdAvailabilityListener
{
	private static final String APP_ID_KEY = "appID";
	private static final String V4VC_ZONE_ID_KEY = "v4vcZoneID";
	
	/**
	 * Holds the last availability AdColony reported, for any zone.
	 */
	public static boolean globalAdAvailable;
	public static AdColonyInterstitial instance;
	public static AdColonyV4VCAd mAdColonyV4VC;
	
	private CustomEventInterstitialListener listener = null;

	@Override
	protected void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras)
	{
		Log.d("MoPub", "Loading AdColony");
		listener = customEventInterstitialListener;
		
		// Fails and returns before the statics are touched, so a failed load leaves the previous
		// instance and ad in place.
		if (!(context instanceof Activity) || !serverExtras.containsKey(APP_ID_KEY) || !serverExtras.containsKey(V4VC_ZONE_ID_KEY))
		{
			listener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			return;
		}
		
		instance = this;
		String zoneId = serverExtras.get(V4VC_ZONE_ID_KEY);
		AdColony.configure((Activity) context, "", serverExtras.get(APP_ID_KEY), zoneId);
		AdColony.addAdAvailabilityListener(this);
		// Replaced on every successful load; showInterstitial reads this static, so it plays the
		// newest ad even when called on an older instance.
		mAdColonyV4VC = new AdColonyV4VCAd(zoneId).withListener(this);
	}

	@Override
	protected void showInterstitial()
	{
		Log.d("MoPub", "AdColony showInterstitial");
		mAdColonyV4VC.show();
	}
	
	/**
	 * Hands the ad's callbacks to the listener of the interstitial being shown, before
	 * UnityAdsMopubEvents plays this ad in its place.
	 */
	public void setListener()
	{
		listener = MoPubInterstitial.currentListener;
	}

	@Override
	protected void onInvalidate()
	{
		Log.d("MoPub", "AdColony onInvalidate");
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zoneId)
	{
		Log.d("MoPub", "AdColony available = "+available+", zoneId = "+zoneId);
		// Recorded on every change, but only an available zone calls the listener; a zone going
		// unavailable is stored without telling anyone.
		globalAdAvailable = available;
		if (available)
		{
			listener.onInterstitialLoaded();
		}
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad)
	{
		listener.onInterstitialShown();
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad)
	{
		// Sent on every attempt, completed or not: first whether the ad was shown, then the
		// dismissal.
		listener.onVideoAdFinished(ad.shown());
		listener.onInterstitialDismissed();
	}
}
