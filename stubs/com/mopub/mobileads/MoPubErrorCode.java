package com.mopub.mobileads;

/**
 * Stand-in for the ad-mediation SDK's error codes that the custom events report.
 */
public enum MoPubErrorCode
{
	/**
	 * Only three codes; the SDK's enum has more, such as SERVER_ERROR and UNSPECIFIED.
	 */
	ADAPTER_CONFIGURATION_ERROR, NETWORK_NO_FILL, NETWORK_TIMEOUT
}
