/*
 * Checks that ChartboostBridge shows Chartboost's interstitial for the location extra, or Default
 * without one, and finishes only on a back press that Chartboost does not take.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartboostBridgeTest
{
	@Test
	public void showsTheLocationAndFinishesOnTheBackPressChartboostDoesNotTake()
	{
		Intent intent = new Intent().putExtra("location", "Level1");
		ChartboostBridge bridge = Robolectric.buildActivity(ChartboostBridge.class, intent).setup().get();
		assertTrue(Logs.contain("Chartboost", "showInterstitial Level1"));
		// The first press is taken by Chartboost while its ad is up, so the activity stays; the
		// second finds nothing showing and the bridge finishes.
		bridge.onBackPressed();
		assertFalse(bridge.isFinishing());
		bridge.onBackPressed();
		assertTrue(bridge.isFinishing());
	}

	@Test
	public void showsDefaultWithoutExtras()
	{
		Robolectric.buildActivity(ChartboostBridge.class).setup();
		assertTrue(Logs.contain("Chartboost", "showInterstitial Default"));
	}
}
