package com.unity3d.player;

import android.app.Activity;

/**
 * Hands messages on to the game's scripts through the Unity player.
 */
public class UnityAndroidBridge
{
    private static final UnityAndroidBridge INSTANCE = new UnityAndroidBridge();

    public static UnityAndroidBridge GetInstance()
    {
        return INSTANCE;
    }

    /**
     * args holds the game object, the method and the value, which the game gets as text.
     */
    public void UnitySendMessage(Activity activity, Object[] args)
    {
        UnityPlayer.UnitySendMessage((String) args[0], (String) args[1], String.valueOf(args[2]));
    }
}
