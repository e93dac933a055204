/*
 * Checks that ConnectionCheck.GetConnectionType is true on Robolectric's default connected
 * network, and false when there is no active network or no current activity in UnityPlayer.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionCheckTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void isTrueWhenTheActiveNetworkIsConnected()
	{
		// Set in each test because currentActivity is static and the other test ends with it null.
		UnityPlayer.currentActivity = activity;
		assertTrue(ConnectionCheck.GetConnectionType());
	}

	@Test
	public void isFalseWithoutActiveNetworkOrActivity()
	{
		UnityPlayer.currentActivity = activity;
		// Clearing the shadow's active network info makes the check see no network at all.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(ConnectionCheck.GetConnectionType());
		UnityPlayer.currentActivity = null;
		assertFalse(ConnectionCheck.GetConnectionType());
	}
}
