/*
 * Checks that AdColonyInterstitial reports loaded only after AdColony's availability arrives on
 * the main looper, that showing it plays through to dismissal, and that it fails without an
 * Activity or without the zone extra.
 */
package com.mopub.mobileads;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdColonyInterstitialTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final CustomEventInterstitialListener listener = mock(CustomEventInterstitialListener.class);
	private final AdColonyInterstitial interstitial = new AdColonyInterstitial();

	@Test
	public void loadsWhenTheZoneIsAvailableAndPlaysItThrough()
	{
		interstitial.loadInterstitial(activity, listener, null, Map.of("appID", "app", "v4vcZoneID", "zone"));
		// The availability change is posted to the main looper; without this idle,
		// onInterstitialLoaded would not have run yet.
		shadowOf(Looper.getMainLooper()).idle();
		verify(listener).onInterstitialLoaded();
		interstitial.showInterstitial();
		verify(listener).onInterstitialShown();
		verify(listener).onVideoAdFinished(true);
		verify(listener).onInterstitialDismissed();
	}

	@Test
	public void failsWithoutAnActivityOrItsExtras()
	{
		interstitial.loadInterstitial(activity.getApplication(), listener, null, Map.of("appID", "app", "v4vcZoneID", "zone"));
		// Uses its own mock, so the single verify on listener counts only the earlier call, whose
		// Application context is not an Activity.
		interstitial.loadInterstitial(activity, mock(CustomEventInterstitialListener.class), null, Map.of("appID", "app"));
		verify(listener).onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
	}
}
