/*
 * Checks that IngameShowOrder sends its four server extras to Unity as one pipe-joined message:
 * videoEnabled 1, video 2, Interstitial 1 and aggresiveAdsEnabled 0 give 1|2|1|0.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IngameShowOrderTest
{
	@Test
	public void sendsTheShowOrderToUnity()
	{
		new IngameShowOrder().loadInterstitial(null, null, null,
				Map.of("videoEnabled", "1", "video", "2", "Interstitial", "1", "aggresiveAdsEnabled", "0"));
		assertTrue(Logs.contain("Unity", "MoPubAndroidManager.onShowOrderReceived(1|2|1|0)"));
	}
}
