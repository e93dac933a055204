package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the ad-mediation SDK's interstitial custom event: the SDK creates a subclass by
 * class name, loads it with the ad unit's server extras and shows it when the game asks.
 */
public abstract class CustomEventInterstitial
{
	protected abstract void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras);

	protected abstract void showInterstitial();

	protected abstract void onInvalidate();

	public interface CustomEventInterstitialListener
	{
		void onInterstitialLoaded();

		void onInterstitialFailed(MoPubErrorCode errorCode);

		void onInterstitialShown();

		void onInterstitialDismissed();

		void onVideoAdFinished(boolean completed);
	}
}
