package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity, which is not served here: a plain Activity
 * that the launcher activity extends.
 */
public class UnityPlayerActivity extends Activity {
}
