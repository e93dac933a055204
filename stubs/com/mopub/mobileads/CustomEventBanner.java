package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the ad-mediation SDK's banner custom event: the SDK creates a subclass by class
 * name and loads it with the ad unit's server extras.
 */
public abstract class CustomEventBanner
{
	protected abstract void loadBanner(Context context, CustomEventBannerListener customEventBannerListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras);

	protected abstract void onInvalidate();

	public interface CustomEventBannerListener
	{
		void onBannerLoaded(View bannerView);

		void onBannerFailed(MoPubErrorCode errorCode);
	}
}
