/*
 * loadAd defers to AdRegistration.requestAd with this view and its listener.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Amazon's ad SDK: the banner view.
 */
public class AdLayout extends View implements Ad
{
	private DefaultAdListener listener;

	public AdLayout(Activity activity, AdSize adSize)
	{
		super(activity);
		Log.d(AdRegistration.TAG, "AdLayout " + adSize);
	}

	public void setListener(DefaultAdListener listener)
	{
		this.listener = listener;
	}

	public boolean loadAd()
	{
		Log.d(AdRegistration.TAG, "AdLayout loadAd");
		return AdRegistration.requestAd(this, listener);
	}
}
