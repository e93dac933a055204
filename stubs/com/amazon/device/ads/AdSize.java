package com.amazon.device.ads;

/**
 * Stand-in for Amazon's ad SDK: the banner sizes.
 */
public class AdSize
{
	/**
	 * Only two sizes, built privately; Amazon's AdSize has more, such as SIZE_300x250.
	 */
	public static final AdSize SIZE_320x50 = new AdSize(320, 50);
	public static final AdSize SIZE_728x90 = new AdSize(728, 90);

	private final int width;
	private final int height;

	private AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	@Override
	public String toString()
	{
		return width + "x" + height;
	}
}
