/*
 * Holds shared settings for the Unity bridge. UNITY_MESSEAGER_RECEIVE_OBJ names the Unity object
 * that receives every UnitySendMessage call in UnityUtils.
 */
package com.unity3d.player;

import android.os.Environment;

public class UnitySdkConstants extends UnityClassProguard {
    public static String UNITY_MESSEAGER_RECEIVE_OBJ = "Main Camera";
    private static final String DEFAULT_PATH = Environment.getExternalStorageDirectory().toString();
    public static int LIKE_ACTIVITY_RESULT = 8;
    public static int LIKE_MIN_INTERVAL = 10000;
    public static String REQUEST_EMAIL  = "";
    /**
     * ShareApp appends the package name to this prefix to build the shared store link.
     */
    public static String GP_URL = "https://play.google.com/store/apps/details?id=";
    public static String AMAZON_URL = "";
}
