/*
 * Checks AmazonAdsBanner's loading through Amazon's AdLayout: the size it picks from adWidth and
 * adHeight, the test-mode flags, and how missing or non-integer extras and an Amazon failure turn
 * into MoPub error codes. Results are read from the mock listener and from what the Amazon classes
 * log under the AmazonAds tag.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AmazonAdsBannerTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final CustomEventBannerListener listener = mock(CustomEventBannerListener.class);
	private final AmazonAdsBanner banner = new AmazonAdsBanner();

	private void load(String width, String height)
	{
		banner.loadBanner(activity, listener, null, Map.of("adUnitID", "unit", "adWidth", width, "adHeight", height));
		// Drains the posted load result, so onBannerLoaded or onBannerFailed has run before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadsA320x50BannerWithTestMode()
	{
		// The flag is static, so it is set back right after the load to keep it out of the other
		// tests.
		MoPubUnityPlugin.isTestMode = true;
		load("320", "50");
		MoPubUnityPlugin.isTestMode = false;
		verify(listener).onBannerLoaded(any(AdLayout.class));
		assertTrue(Logs.contain("AmazonAds", "AdLayout 320x50"));
		assertTrue(Logs.contain("AmazonAds", "enableTesting true"));
	}

	@Test
	public void takes728x90WhenOneSideDoesNotFit()
	{
		// A 300x60 request is expected to log a 728x90 layout rather than 320x50.
		load("300", "60");
		assertTrue(Logs.contain("AmazonAds", "AdLayout 728x90"));
	}

	@Test
	public void reportsConfigurationErrorForMissingOrNonIntegerExtras()
	{
		banner.loadBanner(activity, listener, null, Map.of("adWidth", "320", "adHeight", "50"));
		// Together with the call above, which lacks adUnitID, a height of "50.0" must also fail,
		// giving two configuration errors on the same listener.
		load("320", "50.0");
		verify(listener, times(2)).onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
	}

	@Test
	public void mapsAnAmazonFailureToNoFill()
	{
		load("320", "50");
		// Calls the banner's inner listener directly with an AdError after a successful load; the
		// failure must reach the banner listener as NETWORK_NO_FILL.
		banner.new BannerAdListener().onAdFailedToLoad(null, new AdError());
		verify(listener).onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
	}
}
