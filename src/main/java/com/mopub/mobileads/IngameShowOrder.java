/*
 * Uses MoPub's custom interstitial slot to deliver settings, not an ad. loadInterstitial reads
 * four server extras and forwards them to Unity as one pipe-separated string. It never calls the
 * listener, so MoPub gets no loaded or failed callback, and show and invalidate do nothing.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class IngameShowOrder extends CustomEventInterstitial
{
	@Override
	protected void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener,
			Map<String, Object> localExtras,
			Map<String, String> serverExtras) 

	{
		Log.d("MoPub", "Load ingame show order called");
		
		String videoEnabled = serverExtras.get("videoEnabled");
		String videoOrderNo = serverExtras.get("video");
		String interstitialOrderNo = serverExtras.get("Interstitial");		
		String aggresiveAdsEnabled = serverExtras.get("aggresiveAdsEnabled");		
		
        Log.d("MoPub", "videoEnabled = "+videoEnabled+", videoOrderNo = "+videoOrderNo+", interstitialOrderNo = "+interstitialOrderNo+", aggresiveAdsEnabled = "+aggresiveAdsEnabled);
        
		// The field order is fixed, and missing keys become "null". Example: videoEnabled "1",
		// video "2" and the other two absent give "1|2|null|null".
		String str = videoEnabled+"|"+videoOrderNo+"|"+interstitialOrderNo+"|"+aggresiveAdsEnabled;
		
		// Delivered to the onShowOrderReceived method of the Unity object MoPubAndroidManager.
		UnityPlayer.UnitySendMessage("MoPubAndroidManager", "onShowOrderReceived", str);
		
	}

	@Override
	protected void showInterstitial() 
	{

		
	}

	@Override
	protected void onInvalidate() 
	{

		
	}
}
