package com.unity3d.ads.android;

/**
 * Stand-in for the Unity Ads SDK: what it tells the app.
 */
public interface IUnityAdsListener
{
	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String rewardItemKey, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
