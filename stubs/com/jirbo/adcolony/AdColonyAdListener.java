package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's SDK: told when an ad starts and when its play ends.
 */
public interface AdColonyAdListener
{
	void onAdColonyAdStarted(AdColonyAd ad);

	void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
