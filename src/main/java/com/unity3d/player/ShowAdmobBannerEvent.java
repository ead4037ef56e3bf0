package com.unity3d.player;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Posted to show a banner in adContainer; type 0 asks for a large banner.
 */
public class ShowAdmobBannerEvent
{

    public Activity activity;
    public int direct;
    public RelativeLayout adContainer;
    public int type;

    public ShowAdmobBannerEvent(Activity _activity, int _direct, RelativeLayout _adContainer, int _type)
    {
        activity = _activity;
        direct = _direct;
        adContainer = _adContainer;
        type = _type;
    }
}
