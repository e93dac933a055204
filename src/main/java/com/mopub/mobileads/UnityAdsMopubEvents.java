/*
 * Bridges Unity Ads to MoPub's custom interstitial events. loadInterstitial stores the listener,
 * also in MoPubInterstitial.currentListener, and reads settings from the server extras or the
 * defaults. It then starts Unity Ads with this object as listener and reports a load at once if an
 * ad can show. The static flags and counters are shared by every instance. showInterstitial plays
 * the v4vcZoneId zone unless AdColonyInterstitial has an ad, in which case AdColony's ad plays
 * instead. showVideoNi plays the videoNi zone, and its dismissal goes to Unity rather than to the
 * MoPub listener.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mopub.common.logging.MoPubLog;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityAdsMopubEvents extends CustomEventInterstitial implements IUnityAdsListener 
{	
	/**
	 * These defaults apply only when at least one of the five extras keys is missing.
	 */
	private static final String DEFAULT_GAME_ID = "YOUR_UNITY_ADS_GAME_ID";
	private static final String DEFAULT_V4VC_ZONE_ID = "rewardedVideoZone";
	private static final String DEFAULT_VIDEONI_ZONE_ID = "defaultVideoAndPictureZone";
	private static final String DEFAULT_REWARD_AMOUNT = "500";
	private static final String DEFAULT_TEST_MODE_STATUS= "0";
	
	private static final String GAME_ID_KEY = "gameID";
	private static final String V4VC_ZONE_ID_KEY = "v4vcZoneID";
	private static final String VIDEONI_ZONE_ID_KEY = "videoNiZoneID";	
	private static final String REWARD_AMOUNT_KEY = "rewardAmount";
	private static final String TEST_MODE_STATUS_KEY = "testMode";
	
	public static boolean globalAdAvailable;
	public static boolean isVideoNiReady;
	static boolean isPlayingVideoNi;
	
	/**
	 * Static because the static showVideoNi reads them, so a load must come before showVideoNi.
	 */
	private static String v4vcZoneId = null;
	private static String videoNiZoneId = null;
	
	/**
	 * tmpCnt counts loads that found no ad and is reset to 0 once an ad is available.
	 */
	static int tmpCnt = 0;
	static int requestCnt = 0;
	private CustomEventInterstitialListener listener = null;
	private String gameId = null;
	private String rewardAmount = null;
	private String testModeStatus = null;
	
	private Map<String, Object> options = null; 

	@Override
	protected void loadInterstitial (Context context, CustomEventInterstitialListener customEventInterstitialListener, 
			Map<String, Object> localExtras, Map<String, String> serverExtras) 
	{			
		listener = customEventInterstitialListener;
		MoPubInterstitial.currentListener = listener;
		
		Log.d("MoPub", "Loading UnityAds");
		
		// A context that is not an Activity fails with a configuration error and never touches
		// Unity Ads.
		if (context instanceof Activity) 
		{
			MoPubInterstitial.videoAdNetwork = "UnityAds";
			for (Map.Entry<String, String> entry : serverExtras.entrySet())
			{
            	System.out.println(entry.getKey() + " : " + entry.getValue());
        	}
			// All or nothing: if one key is missing, all five values fall back to the defaults.
			if (extrasAreValid(serverExtras)) 
			{
				gameId = serverExtras.get(GAME_ID_KEY);
				v4vcZoneId = serverExtras.get(V4VC_ZONE_ID_KEY);
				videoNiZoneId = serverExtras.get(VIDEONI_ZONE_ID_KEY);
				rewardAmount  = serverExtras.get(REWARD_AMOUNT_KEY);
				testModeStatus  = serverExtras.get(TEST_MODE_STATUS_KEY);
			}
			else
			{
				gameId = DEFAULT_GAME_ID;
				v4vcZoneId = DEFAULT_V4VC_ZONE_ID;
				videoNiZoneId = DEFAULT_VIDEONI_ZONE_ID;
				rewardAmount = DEFAULT_REWARD_AMOUNT;
				testModeStatus = DEFAULT_TEST_MODE_STATUS;
			}
			
			MoPubInterstitial.videoRewardAmount = rewardAmount;				
			options = new HashMap<String, Object>();
			options.put("noOfferScreen", true);
			options.put("openAnimated", false);
			options.put("sid", "gom");
			options.put("muteVideoSounds", false);
			options.put("useDeviceOrientationForVideo", false);
			
			
			// Only the exact string "1" turns on both debug and test mode.
			if (testModeStatus.equals("1"))
			{
				UnityAds.setDebugMode(true);
				UnityAds.setTestMode(true);
			}
			
			UnityAds.init((Activity)context, gameId, this);
			UnityAds.changeActivity((Activity) context);			
		
			UnityAds.setListener(this);

			
			// If an ad is ready now, onInterstitialLoaded is called synchronously; otherwise the
			// loaded report waits for onFetchCompleted.
			if (UnityAds.canShow() && UnityAds.canShowAds())
			{
				listener.onInterstitialLoaded();
				globalAdAvailable = true;
				tmpCnt = 0;
				isVideoNiReady = true;
			}
			else
			{
				globalAdAvailable = false;
				isVideoNiReady = false;
			}		
			
			Log.d("MoPub", "globalAdAvailable = "+globalAdAvailable+", tmpCnt = "+tmpCnt);

			// Example: on the first load with no ad, tmpCnt goes from 0 to 1 and nothing is
			// reported. On the next load with no ad, tmpCnt 1 is above 0, so requestCnt rises and
			// manualTimeout reports NETWORK_TIMEOUT. Later loads keep timing out until an
			// available ad resets tmpCnt.
			if (!globalAdAvailable && tmpCnt > 0) 
			{
				requestCnt++;
				manualTimeout();
			}
			else if (!globalAdAvailable)
			{
				tmpCnt++;
			}
		} 
		else 
		{
			 //Context isn't an activity. Fail.
            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
		}	
	}
	
	
	/**
	 * Checks if extras contains all necessary data and returns false if not
	 * @param extras the server extras of the ad unit
	 * 
	 * */
	private boolean extrasAreValid(Map<String, String> extras) 
	{
		return  extras.containsKey(GAME_ID_KEY) &&
				extras.containsKey(V4VC_ZONE_ID_KEY) &&
				extras.containsKey(VIDEONI_ZONE_ID_KEY) &&
		        extras.containsKey(REWARD_AMOUNT_KEY) &&
		        extras.containsKey(TEST_MODE_STATUS_KEY);
	}
	
	
	@Override
	protected void showInterstitial() 
	{
		Log.d("MoPub", "showInterstitial");		
		// AdColony takes precedence whenever it reports an ad available.
		if (!AdColonyInterstitial.globalAdAvailable)
		{
			UnityAds.setZone(v4vcZoneId);
			UnityAds.show(options);
		}
		else
		{
			AdColonyInterstitial.instance.setListener();
			AdColonyInterstitial.mAdColonyV4VC.show();
		}
	}
	
    public static void showVideoNi() {
        // Set before showing so that onHide and onVideoCompleted treat this play as the videoNi
        // one.
        isPlayingVideoNi = true;
        Log.d("MoPub", "Show video NI called !, UnityAds.canShow() = "+UnityAds.canShow()+", UnityAds.canShowAds() = "+UnityAds.canShowAds());
        UnityAds.setZone(videoNiZoneId);
        // Shown without the options map that showInterstitial passes.
        UnityAds.show();
    }

	@Override
	protected void onInvalidate() 
	{
		Log.d("MoPub", "onInvalidate");
	}

	@Override
	public void onHide() {
		
		if (!isPlayingVideoNi)
		{
			listener.onInterstitialDismissed();
		}
		else
		{
		
			// This is the only place the flag is reset, so it stays set until the videoNi ad
			// hides.
			isPlayingVideoNi = false;
			UnityPlayer.UnitySendMessage("MoPubAndroidManager", "onInterstitialDismissed","");
			Log.d("MoPub", "AdColony Video NI ad dismissed.");
		}
		Log.d("MoPub", "onHide");
	}

	@Override
	public void onShow() 
	{
		listener.onInterstitialShown();
		Log.d("MoPub", "onShow");
	}


	@Override
	public void onVideoStarted() 
	{
		Log.d("MoPub", "onVideoStarted");
	}


	@Override
	public void onVideoCompleted(String rewardItemKey, boolean skipped)
	{	
		if (!isPlayingVideoNi)
		{
			Log.d("MoPub", "onVideoCompleted, rewardItemKey = "+rewardItemKey+", skipped = "+skipped);
			// Completions of videoNi plays are not reported; otherwise MoPub receives true when
			// the video was not skipped.
			listener.onVideoAdFinished(!skipped);
		}
	}


	@Override
	public void onFetchFailed()
	{
		globalAdAvailable = false;
		Log.d("MoPub", "onFetchFailed");
		// Each fetch failure reports a timeout to both the listener and the interstitial view.
		manualTimeout();
		isVideoNiReady = false;
	}


	@Override
	public void onFetchCompleted() 
	{
		Log.d("MoPub", "onFetchCompleted,");
		
		// The loaded callback is skipped while AdColony has an ad, but the availability flags
		// below are still set.
		if (!AdColonyInterstitial.globalAdAvailable)
		{
			listener.onInterstitialLoaded();
		}
		
		globalAdAvailable = true;
		tmpCnt = 0;
		isVideoNiReady = true;
	}
	
    /**
     * Reports a network timeout to the listener and the interstitial view.
     */
    void manualTimeout() {

            MoPubLog.d("Third-party network MANUAL timed out.");
            // Both targets are null-checked because a fetch failure can arrive before any load or
            // view exists.
            if(listener != null)
            {
            	listener.onInterstitialFailed(MoPubErrorCode.NETWORK_TIMEOUT);
            }    
            
            if(MoPubInterstitial.mInterstitialView != null)
            {
            	MoPubInterstitial.mInterstitialView.manualTimeout();
            }            
    }
}
