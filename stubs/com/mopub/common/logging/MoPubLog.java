package com.mopub.common.logging;

import android.util.Log;

/**
 * Stand-in for the ad-mediation SDK's logger.
 */
public class MoPubLog
{
	public static void d(String message)
	{
		Log.d("MoPub", message);
	}
}
