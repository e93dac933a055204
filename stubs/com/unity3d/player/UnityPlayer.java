package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player: the game's current activity, and the messages that
 * Java sends to the game's objects, logged.
 */
public class UnityPlayer
{
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		// Only logs the message, unlike Unity, which calls the named method on the named game
		// object.
		Log.d("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
