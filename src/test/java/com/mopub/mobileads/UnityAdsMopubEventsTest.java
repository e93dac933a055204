/*
 * Checks UnityAdsMopubEvents with Unity Ads and AdColony: loading on the fetch result, the statics
 * it sets on MoPubInterstitial, which server extras it takes, its timeouts, the separate
 * showVideoNi path, and playing AdColony in place of its own ad. The statics of both custom event
 * classes outlive a test, so they are reset before each one.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsMopubEventsTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final CustomEventInterstitialListener listener = mock(CustomEventInterstitialListener.class);
	private final UnityAdsMopubEvents events = new UnityAdsMopubEvents();

	/**
	 * Without this reset, one test's load count, showVideoNi flag or AdColony availability would
	 * change how the next test's loads behave.
	 */
	@Before
	public void resetStatics()
	{
		UnityAdsMopubEvents.tmpCnt = 0;
		UnityAdsMopubEvents.isPlayingVideoNi = false;
		AdColonyInterstitial.globalAdAvailable = false;
	}

	private void load(Map<String, String> serverExtras)
	{
		events.loadInterstitial(activity, listener, null, serverExtras);
	}

	@Test
	public void loadsWhenAnAdIsFetchedAndShowsTheRewardedZone()
	{
		load(Map.of());
		// The fetch result is posted, so the first load is not reported until the main looper
		// runs.
		verify(listener, never()).onInterstitialLoaded();
		shadowOf(Looper.getMainLooper()).idle();
		verify(listener).onInterstitialLoaded();
		// A second load on the same activity reports loaded at once, without idling, because Unity
		// Ads does not fetch again for an activity it already has.
		load(Map.of());
		verify(listener, times(2)).onInterstitialLoaded();
		assertEquals(listener, MoPubInterstitial.currentListener);
		assertEquals("UnityAds", MoPubInterstitial.videoAdNetwork);
		events.showInterstitial();
		// Unity Ads plays the rewarded zone through at once, so shown, finished true and dismissed
		// can all be checked right after the show.
		assertTrue(Logs.contain("UnityAds", "show rewardedVideoZone, ready true"));
		verify(listener).onInterstitialShown();
		verify(listener).onVideoAdFinished(true);
		verify(listener).onInterstitialDismissed();
	}

	@Test
	public void failsWhenTheContextIsNoActivity()
	{
		events.loadInterstitial(activity.getApplication(), listener, null, Map.of());
		verify(listener).onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
	}

	@Test
	public void takesServerExtrasOnlyWhenAllFiveAreThere()
	{
		// With only two of the five extras all of them are ignored: the reward amount stays 500
		// rather than the given 100, and test mode is not set.
		load(Map.of("gameID", "game", "rewardAmount", "100"));
		assertEquals("500", MoPubInterstitial.videoRewardAmount);
		assertFalse(Logs.contain("UnityAds", "setTestMode true"));
		// With all five present, rewardAmount becomes 100 and a testMode of 1 turns on Unity Ads
		// test mode.
		load(Map.of("gameID", "game", "v4vcZoneID", "v4vc", "videoNiZoneID", "ni", "rewardAmount", "100", "testMode", "1"));
		assertEquals("100", MoPubInterstitial.videoRewardAmount);
		assertTrue(Logs.contain("UnityAds", "setTestMode true"));
	}

	@Test
	public void timesOutOnASecondLoadWithoutAnAdAfterALoadThatFoundOne()
	{
		load(Map.of());
		shadowOf(Looper.getMainLooper()).idle();
		load(Map.of());
		// A new activity starts a fetch that has not come back yet; the first load on it may wait,
		// but the second without an ad must fail with NETWORK_TIMEOUT and call the interstitial
		// view's manualTimeout.
		Activity fetching = Robolectric.buildActivity(Activity.class).setup().get();
		events.loadInterstitial(fetching, listener, null, Map.of());
		verify(listener, never()).onInterstitialFailed(MoPubErrorCode.NETWORK_TIMEOUT);
		events.loadInterstitial(fetching, listener, null, Map.of());
		verify(listener).onInterstitialFailed(MoPubErrorCode.NETWORK_TIMEOUT);
		assertTrue(Logs.contain("MoPub", "MoPubInterstitialView manualTimeout"));
	}

	@Test
	public void timesOutOnAFailedFetch()
	{
		load(Map.of());
		// Calls the fetch-failed callback directly; the waiting load must fail with a timeout and
		// the static availability flag must be cleared.
		events.onFetchFailed();
		verify(listener).onInterstitialFailed(MoPubErrorCode.NETWORK_TIMEOUT);
		assertFalse(UnityAdsMopubEvents.globalAdAvailable);
	}

	@Test
	public void sendsTheEndOfVideoNiToUnityWithoutCompletion()
	{
		load(Map.of());
		shadowOf(Looper.getMainLooper()).idle();
		// showVideoNi plays the default zone and tells only Unity when it ends; the listener hears
		// neither a finished video nor a dismissal.
		UnityAdsMopubEvents.showVideoNi();
		assertTrue(Logs.contain("UnityAds", "show defaultVideoAndPictureZone, ready true"));
		assertTrue(Logs.contain("Unity", "MoPubAndroidManager.onInterstitialDismissed()"));
		verify(listener, never()).onVideoAdFinished(anyBoolean());
		verify(listener, never()).onInterstitialDismissed();
	}

	@Test
	public void playsAdColonyWhileItHasAnAdAndReportsNoLoaded()
	{
		CustomEventInterstitialListener adColonyListener = mock(CustomEventInterstitialListener.class);
		// AdColony's availability is posted before Unity Ads' fetch result, so it is already true
		// when the fetch completes, and the Unity Ads listener must never hear loaded.
		new AdColonyInterstitial().loadInterstitial(activity, adColonyListener, null, Map.of("appID", "app", "v4vcZoneID", "zone"));
		load(Map.of());
		shadowOf(Looper.getMainLooper()).idle();
		verify(listener, never()).onInterstitialLoaded();
		// Showing plays the AdColony zone, yet shown, finished and dismissed reach the Unity Ads
		// listener, and none reach AdColony's own listener.
		events.showInterstitial();
		assertTrue(Logs.contain("AdColony", "show zone"));
		verify(listener).onInterstitialShown();
		verify(listener).onVideoAdFinished(true);
		verify(listener).onInterstitialDismissed();
		verify(adColonyListener, never()).onInterstitialShown();
	}
}
