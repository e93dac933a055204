/*
 * Reports whether the device has a connected active network, using the context of the Unity
 * player's current activity. isConnected logs the mobile and wifi states to stdout and returns the
 * active network's isConnected value. GetConnectionType wraps it and turns any exception into
 * false.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.unity3d.player.UnityPlayer;

public class ConnectionCheck
{
	/**
	 * Any exception, such as the one thrown when UnityPlayer.currentActivity is null, makes this
	 * return false.
	 */
	public static boolean GetConnectionType()
	{
		boolean isConnected = false;
		try
		{
			isConnected = isConnected();
		}
		catch (Exception e)
		{
			System.out.println("Error while checking connection state " + e.getMessage());
		}
		return isConnected;
		
	}

	public static boolean isConnected()
	{
		boolean connected = false;
		
		// Needs a non-null UnityPlayer.currentActivity, or it throws.
		ConnectivityManager connManager = (ConnectivityManager) UnityPlayer.currentActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = null;
		if (connManager != null)
		{
			networkInfo = connManager.getActiveNetworkInfo();
		}
		// UNKNOWN stays when a lookup throws. For example, getNetworkInfo returns null for a
		// network type the device lacks, and getState then throws.
		NetworkInfo.State mobile =  NetworkInfo.State.UNKNOWN;
		NetworkInfo.State wifi = NetworkInfo.State.UNKNOWN;
		try
		{
			mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			wifi= connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Mobile is checked first, so a device with both connected logs only "3G". These checks
		// only log and do not affect the result.
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING)
		{
		    //mobile
			System.out.println("[ConnectionTypeCheck] 3G");
		}
		else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
		{
		    //wifi
			System.out.println("[ConnectionTypeCheck] WIFI");
		}
		else
		{
		    //not connected
			System.out.println("[ConnectionTypeCheck] NIE MA NETA");
		}
		if (networkInfo != null && networkInfo.isConnected())
		{
			
		}
		// The result depends only on the active network; with no active network it is false.
		if (networkInfo != null)
		{
			connected = networkInfo.isConnected();
		}
		return connected;
	}
}
