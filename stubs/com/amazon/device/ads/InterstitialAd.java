package com.amazon.device.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Amazon's ad SDK: a full-screen ad that, once loaded, plays through to its
 * dismissal when shown.
 */
public class InterstitialAd implements Ad
{
	private DefaultAdListener listener;
	private boolean loaded;

	public InterstitialAd(Activity activity)
	{
		Log.d(AdRegistration.TAG, "InterstitialAd created");
	}

	public void setListener(DefaultAdListener listener)
	{
		this.listener = listener;
	}

	public boolean loadAd()
	{
		Log.d(AdRegistration.TAG, "InterstitialAd loadAd");
		loaded = AdRegistration.requestAd(this, listener);
		return loaded;
	}

	public boolean showAd()
	{
		Log.d(AdRegistration.TAG, "InterstitialAd showAd, loaded " + loaded);
		if (!loaded)
		{
			return false;
		}
		loaded = false;
		// Dismisses at once; in Amazon's SDK the ad is displayed and onAdDismissed comes only when
		// it closes.
		listener.onAdDismissed(this);
		return true;
	}
}
