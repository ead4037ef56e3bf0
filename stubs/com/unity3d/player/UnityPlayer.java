package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which is not served here. UnitySendMessage is the
 * engine's door to the game's scripts; this one logs each message, so a run shows what the game
 * received.
 */
public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
