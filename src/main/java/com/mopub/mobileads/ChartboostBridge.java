/*
 * An Activity that hosts a Chartboost interstitial. onStart records this activity in the static
 * instance, starts Chartboost with it, and shows the interstitial at the location given in the
 * intent extras, or at "Default" when there are no extras. Back presses go to Chartboost first;
 * the activity finishes only if Chartboost does not handle them.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.chartboost.sdk.Chartboost;

public class ChartboostBridge extends Activity
	{
	/**
	 * Set in onStart and never cleared here.
	 */
	public static ChartboostBridge instance;
	
	@Override
	public void onBackPressed()
		{
		Log.i("MoPubChartboost", "Back pressed");
		if (!Chartboost.onBackPressed())
			{
			super.onBackPressed();
			close();
			}
		}

	@Override
	protected void onStart()
		{
		super.onStart();
		instance = this;
		
		Log.i("MoPubChartboost", "onStart called");
		// configure Chartboost
		Chartboost.onCreate(this);
		Chartboost.onStart(this);
		Bundle bundle = getIntent().getExtras();

		// show the interstitial
		if (bundle != null)
			{
			String location = bundle.getString("location");
			// An extras bundle without a "location" key passes null here; only a null bundle falls
			// back to "Default".
			Chartboost.showInterstitial(location);
			}
		else
			{
			Log.i("MoPubChartboost", "no extras for location in intent. Using default");
			Chartboost.showInterstitial("Default");
			}
			
		
		}
	
	public void close()
		{
		finish();
		}
	}
