package com.amazon.device.ads;

/**
 * Stand-in for Amazon's ad SDK: the properties of a loaded ad.
 */
public class AdProperties
{
}
