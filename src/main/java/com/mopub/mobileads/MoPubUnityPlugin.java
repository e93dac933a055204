package com.mopub.mobileads;

/**
 * The plug-in's settings that the game sets.
 */
public class MoPubUnityPlugin
{
	/**
	 * Turns on the Amazon events' logging and testing.
	 */
	public static boolean isTestMode;
}
