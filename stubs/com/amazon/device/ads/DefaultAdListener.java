package com.amazon.device.ads;

/**
 * Stand-in for Amazon's ad SDK: a listener whose callbacks do nothing until overridden.
 */
public class DefaultAdListener
{
	/**
	 * Lacks the real listener's onAdExpanded and onAdCollapsed callbacks.
	 */
	public void onAdLoaded(Ad ad, AdProperties adProperties)
	{
	}

	public void onAdFailedToLoad(Ad ad, AdError error)
	{
	}

	public void onAdDismissed(Ad ad)
	{
	}
}
