package com.amazon.device.ads;

/**
 * Stand-in for Amazon's ad SDK: why a request was not filled.
 */
public class AdError
{
}
