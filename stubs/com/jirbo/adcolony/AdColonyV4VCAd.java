package com.jirbo.adcolony;

import android.util.Log;

/**
 * Stand-in for AdColony's SDK: a V4VC video of a zone, which plays through to its end at once.
 */
public class AdColonyV4VCAd extends AdColonyAd
{
	private final String zoneId;
	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId)
	{
		this.zoneId = zoneId;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener)
	{
		this.listener = listener;
		return this;
	}

	public void show()
	{
		Log.d(AdColony.TAG, "show " + zoneId);
		// Plays through at once; AdColony's ad calls back as its video starts and ends.
		listener.onAdColonyAdStarted(this);
		shown = true;
		listener.onAdColonyAdAttemptFinished(this);
	}
}
