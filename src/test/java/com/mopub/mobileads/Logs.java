/*
 * Tells whether any entry Robolectric captured under a tag has exactly the given message.
 */
package com.mopub.mobileads;

import org.robolectric.shadows.ShadowLog;

/**
 * What the stand-ins and the custom events logged in this test.
 */
class Logs
{
	static boolean contain(String tag, String message)
	{
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}
}
