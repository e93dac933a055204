package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's SDK: told when a zone's ad becomes available or not.
 */
public interface AdColonyAdAvailabilityListener
{
	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
