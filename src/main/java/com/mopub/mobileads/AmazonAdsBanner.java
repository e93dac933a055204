/*
 * Adapts an Amazon banner to MoPub's custom banner events. loadBanner checks the server extras and
 * picks an Amazon size from the requested width and height. It builds an AdLayout inside a
 * LinearLayout, attaches both to the activity's content while the app key is registered, then
 * detaches them and starts the load. BannerAdListener passes load results to the MoPub listener
 * saved in mBannerListener. The context is cast to Activity, so any other context throws. APP_KEY
 * and layout are static, so every instance shares them.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.DefaultAdListener;

import java.util.Map;

public class AmazonAdsBanner extends CustomEventBanner {
    private CustomEventBannerListener mBannerListener;
    /**
     * Overwritten with adUnitID on each load whose extras are valid.
     */
    private static String APP_KEY = "";
    private AdLayout adView;
    private static final String LOG_TAG = "MoPubAmazon";

    private static final String AD_UNIT_ID_KEY = "adUnitID";
    private static final String AD_WIDTH_KEY = "adWidth";
    private static final String AD_HEIGHT_KEY = "adHeight";
    /**
     * Static, so each load replaces the container built by an earlier load in any instance.
     */
    static LinearLayout layout;

    @Override protected void loadBanner(Context context, CustomEventBannerListener customEventBannerListener,
            Map<String, Object> localExtras, Map<String, String> serverExtras) {
        Log.d(LOG_TAG, "loadBanner called");
        mBannerListener = customEventBannerListener;
        
        // The test-mode flag comes from MoPubUnityPlugin and must be applied before the SDK does
        // any ad work, so it is checked first.
        if ( MoPubUnityPlugin.isTestMode )
        {
        	AdRegistration.enableLogging(true);
        	AdRegistration.enableTesting(true);
        	Log.d(LOG_TAG , "Amazon banner test mode enabled.");
        }
        
        // Invalid extras skip all view work and report ADAPTER_CONFIGURATION_ERROR at once.
        if (extrasAreValid(serverExtras)) {
            APP_KEY = serverExtras.get(AD_UNIT_ID_KEY);
            int width = Integer.parseInt(serverExtras.get(AD_WIDTH_KEY));
            int height = Integer.parseInt(serverExtras.get(AD_HEIGHT_KEY));
            layout = new LinearLayout(context);
            // Example: 320x50 gives SIZE_320x50, while 300x250 fails the height test and gives
            // SIZE_728x90.
            AdSize size = calculateAdSize(width, height);
            
            adView = new AdLayout((Activity)context, size);
            
            // Both views are attached before setAppKey runs and are detached again only after it
            // succeeds.
            layout.addView(adView, new ViewGroup.LayoutParams(
            		ViewGroup.LayoutParams.WRAP_CONTENT,
            		ViewGroup.LayoutParams.WRAP_CONTENT));
            
            ((Activity)context).addContentView(layout, new ViewGroup.LayoutParams(
            		ViewGroup.LayoutParams.MATCH_PARENT,
            		ViewGroup.LayoutParams.MATCH_PARENT));
            
            try {
                // If this throws, loading stops here and the listener is told of a configuration error.
                AdRegistration.setAppKey(APP_KEY);
            }
            catch(Exception e) {
                Log.e(LOG_TAG, "Exception thrown: "+e.toString());
                ((ViewGroup) layout.getParent()).removeView(layout);
                mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                return;
            }
            
            ((ViewGroup) adView.getParent()).removeView(adView);
            ((ViewGroup) layout.getParent()).removeView(layout);
            
            // The listener is set before loadAd so that no load callback is missed.
            adView.setListener(new BannerAdListener());
            adView.loadAd();
        } else {
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    /**
     * A missing width or height makes parseInt(null) throw NumberFormatException, so both must
     * parse as integers before adUnitID presence is checked.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {

        try {
            Integer.parseInt(serverExtras.get(AD_WIDTH_KEY));
            Integer.parseInt(serverExtras.get(AD_HEIGHT_KEY));
        } catch (NumberFormatException e) {
            return false;
        }

        return serverExtras.containsKey(AD_UNIT_ID_KEY);
    }

    /**
     * The thresholds are read from AdSize.SIZE_320x50, so only requests no larger than it in both
     * dimensions get the small size.
     */
    private AdSize calculateAdSize(int width, int height) {
        if (width <= AdSize.SIZE_320x50.getWidth() &&
                height <= AdSize.SIZE_320x50.getHeight()) {
            return AdSize.SIZE_320x50;
        }
        else {
            return AdSize.SIZE_728x90;
        }
    }

    /**
     * Does nothing, so adView and its listener stay alive after invalidation.
     */
    @Override protected void onInvalidate() {
    }

    /**
     * A non-static inner class, so it reads mBannerListener and adView of the banner that created
     * it.
     */
    class BannerAdListener extends DefaultAdListener {

    	@Override
    	public void onAdLoaded(Ad ad, AdProperties adProperties) {
    		
    		Log.d(LOG_TAG, "onBannerLoaded");
    		
    		if (mBannerListener != null)
    		{
    			// Hands MoPub the same adView that loadBanner built and detached.
    			mBannerListener.onBannerLoaded(adView);
    		}
    	}

    	@Override
    	public void onAdFailedToLoad(Ad view, AdError error) {          
    		
    		Log.d(LOG_TAG, "onBannerFailed");
    		
    		if (mBannerListener != null)
    		{
    			// Every Amazon load failure becomes NETWORK_NO_FILL, whatever the AdError says.
    			mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
    		}
    	}
  
    }
}
