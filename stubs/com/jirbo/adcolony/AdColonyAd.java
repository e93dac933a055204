package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's SDK: an ad, and whether it played through.
 */
public class AdColonyAd
{
	boolean shown;

	public boolean shown()
	{
		return shown;
	}
}
