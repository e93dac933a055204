/*
 * Checks AmazonAdsInterstitial: it loads once an app_key is set, fails with a configuration error
 * on a missing or refused key, and reports the dismissal to its listener, or, after onInvalidate
 * or with a null listener, as a message to Unity logged under the Unity tag.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AmazonAdsInterstitialTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final CustomEventInterstitialListener listener = mock(CustomEventInterstitialListener.class);
	private final AmazonAdsInterstitial interstitial = new AmazonAdsInterstitial();

	private void load(CustomEventInterstitialListener listener, Map<String, String> serverExtras)
	{
		interstitial.loadInterstitial(activity, listener, null, serverExtras);
		// Runs the posted load result before the caller verifies.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadsAndShowsUntilDismissed()
	{
		load(listener, Map.of("app_key", "key"));
		verify(listener).onInterstitialLoaded();
		interstitial.showInterstitial();
		verify(listener).onInterstitialDismissed();
	}

	@Test
	public void failsWithoutAKeyOrWithARefusedKey()
	{
		load(listener, Map.of());
		// AdRegistration.setAppKey throws on an empty key; the event must turn that into a
		// configuration error, and neither bad key may ever report loaded.
		load(listener, Map.of("app_key", ""));
		verify(listener, times(2)).onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
		verify(listener, never()).onInterstitialLoaded();
	}

	@Test
	public void sendsTheDismissalToUnityAfterInvalidateOrWithoutAListener()
	{
		load(listener, Map.of("app_key", "key"));
		// After onInvalidate the dismissal must skip the listener and go to Unity instead, as
		// exactly one message.
		interstitial.onInvalidate();
		interstitial.showInterstitial();
		verify(listener, never()).onInterstitialDismissed();
		assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
		// A null listener must not stop the show either: the dismissal goes to Unity as a second
		// message.
		load(null, Map.of("app_key", "key"));
		interstitial.showInterstitial();
		assertEquals(2, ShadowLog.getLogsForTag("Unity").size());
		assertTrue(Logs.contain("Unity", "MoPubAndroidManager.onInterstitialDismissed()"));
	}
}
