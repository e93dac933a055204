/*
 * Adapts an Amazon interstitial to MoPub's custom interstitial events. loadInterstitial creates
 * the InterstitialAd on the Activity, registers the app key from the "app_key" extra and requests
 * a load. InterstitialAdListener passes the results to MoPub. showInterstitial needs a prior
 * loadInterstitial, because interstitialAd is created there. onInvalidate sets shouldInvalidate,
 * which sends the next dismissal to Unity's MoPubAndroidManager instead of the MoPub listener.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class AmazonAdsInterstitial extends CustomEventInterstitial{
    private CustomEventInterstitialListener mInterstitialListener;
    
    /**
     * Set by onInvalidate and cleared by the dismissal that uses it.
     */
    boolean shouldInvalidate;
    private static String APP_KEY = "";
    private InterstitialAd interstitialAd;

    private static final String LOG_TAG = "MoPubAmazon";
    private static final String APP_KEY_KEY = "app_key";
	@Override
	protected void loadInterstitial(Context context,
			CustomEventInterstitialListener customEventInterstitialListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras) {
       

		Log.d(LOG_TAG, "loadInterstitial called");
		mInterstitialListener = customEventInterstitialListener;
		
		if ( MoPubUnityPlugin.isTestMode )
		{
			AdRegistration.enableLogging(true);
	        AdRegistration.enableTesting(true);
	        Log.d(LOG_TAG, "Amazon interstitial test mode enabled.");
		}
		else
		{
			Log.d(LOG_TAG, "Amazon interstitial production enabled.");
		}
       
       
        
        // The ad and its listener are created before validation, so the failure paths leave behind
        // an ad that is never loaded.
        interstitialAd = new InterstitialAd((Activity)context);
        interstitialAd.setListener(new InterstitialAdListener());
        
		if (extrasAreValid(serverExtras)) {
			APP_KEY= serverExtras.get(APP_KEY_KEY);
			try
			{
				Log.d(LOG_TAG, "APP_KEY from server: "+APP_KEY);
				// Only IllegalArgumentException is caught here; any other exception propagates out
				// of loadInterstitial.
				AdRegistration.setAppKey(APP_KEY);
			} 
			catch (IllegalArgumentException e)
			{
				Log.d(LOG_TAG, "IllegalArgumentException thrown: "+e.toString());
				mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
				return;
			}

			// The return value is only logged; the real outcome reaches MoPub through the listener
			// callbacks.
			boolean loadSuccessful = interstitialAd.loadAd();
			if (loadSuccessful)
			{
				Log.d(LOG_TAG, "Ad load request SUCCESS");
			}
			else
			{
				Log.d(LOG_TAG, "Ad load request FAILED");
			}
		} 
		else 
		{
			mInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
		}
	}
	
	/**
	 * Checks only that the key is present, so a null value passes.
	 */
	private boolean extrasAreValid(Map<String, String> serverExtras) {
        return serverExtras.containsKey(APP_KEY_KEY);
    }
	
    private class InterstitialAdListener extends DefaultAdListener {

    	@Override
    	public void onAdLoaded(Ad ad, AdProperties adProperties) {		
    		Log.d(LOG_TAG, "onAdLoaded");
    		if (mInterstitialListener != null) {
    			mInterstitialListener.onInterstitialLoaded();
    		}
    	}

    	@Override
    	public void onAdFailedToLoad(Ad view, AdError error) {         
    		Log.d(LOG_TAG, "onAdFailedToLoad");
    		if (mInterstitialListener != null) {
    			mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
    		}
    	}
    	/**
    	 * Routing works like this: with no listener, dismissal always goes to Unity. With a
    	 * listener and shouldInvalidate set, it goes to Unity and the flag is cleared. Otherwise
    	 * the MoPub listener is told.
    	 */
    	@Override
    	public void onAdDismissed(Ad ad) {           
    		Log.d(LOG_TAG, "onAdDismissed");
    		if (mInterstitialListener != null) {
    			if (shouldInvalidate)
    			{	
    				UnityPlayer.UnitySendMessage("MoPubAndroidManager", "onInterstitialDismissed","");
    				shouldInvalidate = false;
    			}
    			else{	
    				mInterstitialListener.onInterstitialDismissed();
    			}
    		}
    		else
    		{
    			if (shouldInvalidate){	
    				UnityPlayer.UnitySendMessage("MoPubAndroidManager", "onInterstitialDismissed","");
    				shouldInvalidate = false;
    			}
    			else{	
    				UnityPlayer.UnitySendMessage("MoPubAndroidManager", "onInterstitialDismissed","");
    			}
    		}
    	}           
    }

    @Override
    protected void showInterstitial() {
        Log.d(LOG_TAG, "showInterstitial called");
        
        // A false return is only logged, and no listener callback reports it.
        if (!interstitialAd.showAd())
        {
            Log.d(LOG_TAG, "The ad was not shown. Check the logcat for more information.");
        }
    }

    @Override
    protected void onInvalidate() 
    {
        Log.d(LOG_TAG, "Amazon onInvalidate");
        shouldInvalidate = true;
    }
}
