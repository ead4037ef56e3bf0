package com.unity3d.player;

import android.app.Activity;

/**
 * Posted to request an interstitial ad.
 */
public class ShowAdmobBigEvent
{

    public Activity mActivity = null;
    /**
     * Defaults to true; mActivity is never set by either constructor.
     */
    public boolean isRelay = true;

    public ShowAdmobBigEvent(boolean relay)
    {
        isRelay = relay;
    }

    public ShowAdmobBigEvent()
    {
        isRelay = true;
    }
}
