/*
 * Runs custom events and the game-side helpers by hand under Robolectric, taking which ones to run
 * from the event system property, a comma list of class names. Each name either calls a helper
 * directly or is created by reflection in this package and loaded with a printing proxy listener
 * and the parsed extras. The main looper is drained after each name, so posted callbacks arrive
 * before the next one starts. The proxy records the first interstitial that reports loaded, and
 * that one is shown once every name has run.
 */
package com.mopub.mobileads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the host's part under Robolectric: the mediation SDK's for the custom events, and the
 * game's for ChartboostBridge, ConnectionCheck and showVideoNi.
 * mvn -q test -Dtest=MediationHost -Devent=NAMES [-Dextras=key=value,key=value] [-DtestMode=true]
 */
@RunWith(RobolectricTestRunner.class)
public class MediationHost
{
	/**
	 * Written only by the proxy's callback, so it holds the first event whose onInterstitialLoaded
	 * fired; it stays null if none did, and then nothing is shown.
	 */
	private CustomEventInterstitial firstLoaded;

	@Test
	public void run() throws Exception
	{
		// Sends Robolectric's captured android.util.Log output to the console, so the networks'
		// log lines print next to the listener calls.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before any event runs, so code that looks up the game's activity through UnityPlayer
		// finds this one.
		UnityPlayer.currentActivity = activity;
		MoPubUnityPlugin.isTestMode = Boolean.getBoolean("testMode");
		Map<String, String> extras = new HashMap<String, String>();
		for (String pair : System.getProperty("extras", "").split(","))
		{
			if (pair.contains("="))
			{
				// Splits at the first '=' only, so "a=b=c" gives key a and value b=c; a pair
				// without '=', such as the only element when extras is unset, is dropped.
				extras.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
		}
		for (String name : System.getProperty("event", "").split(","))
		{
			if (name.equals("ChartboostBridge"))
			{
				Intent intent = new Intent();
				for (Map.Entry<String, String> extra : extras.entrySet())
				{
					intent.putExtra(extra.getKey(), extra.getValue());
				}
				ChartboostBridge bridge = Robolectric.buildActivity(ChartboostBridge.class, intent).setup().get();
				// Presses back until the activity finishes, printing the result each time; the
				// loop ends only once the bridge has called finish.
				while (!bridge.isFinishing())
				{
					bridge.onBackPressed();
					System.out.println("Back pressed, finished: " + bridge.isFinishing());
				}
			}
			else if (name.equals("ConnectionCheck"))
			{
				System.out.println("GetConnectionType: " + ConnectionCheck.GetConnectionType());
			}
			else if (name.equals("showVideoNi"))
			{
				UnityAdsMopubEvents.showVideoNi();
			}
			else
			{
				// Any other name must be a class in this package with a no-argument constructor;
				// banners get loadBanner, and anything else is cast to an interstitial.
				Object event = Class.forName("com.mopub.mobileads." + name).getDeclaredConstructor().newInstance();
				Object listener = listener(name, event);
				if (event instanceof CustomEventBanner)
				{
					((CustomEventBanner) event).loadBanner(activity, (CustomEventBanner.CustomEventBannerListener) listener, new HashMap<String, Object>(), extras);
				}
				else
				{
					((CustomEventInterstitial) event).loadInterstitial(activity, (CustomEventInterstitial.CustomEventInterstitialListener) listener, new HashMap<String, Object>(), extras);
				}
			}
			// Runs tasks posted to the main looper, such as a network's delayed load result,
			// before the next name is handled.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Shown only after all names have run, so every load has had its looper pass first.
		if (firstLoaded != null)
		{
			System.out.println("Showing " + firstLoaded.getClass().getSimpleName());
			firstLoaded.showInterstitial();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The listener that the mediation SDK hands a custom event: it prints each callback.
	 */
	private Object listener(String name, Object event)
	{
		Class<?>[] types = {CustomEventBanner.CustomEventBannerListener.class, CustomEventInterstitial.CustomEventInterstitialListener.class};
		// One proxy implements both listener interfaces, so the same object serves banners and
		// interstitials; every call is printed and returns null, which suits these void callbacks.
		return Proxy.newProxyInstance(getClass().getClassLoader(), types, (proxy, method, args) -> {
			System.out.println(name + " " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
			// Only the first interstitial to load is kept; later loads from other events are
			// printed but never shown.
			if (method.getName().equals("onInterstitialLoaded") && firstLoaded == null)
			{
				firstLoaded = (CustomEventInterstitial) event;
			}
			return null;
		});
	}
}
