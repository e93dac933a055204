package com.amazon.device.ads;

/**
 * Stand-in for Amazon's ad SDK: an ad that a listener is told about.
 */
public interface Ad
{
}
