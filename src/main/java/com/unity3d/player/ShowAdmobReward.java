package com.unity3d.player;

/**
 * Posted to request an AdMob rewarded ad for a placement.
 */
public class ShowAdmobReward
{

    public String placement;
    /**
     * When no AdMob reward can be shown, relays the request to a Unity reward.
     */
    public boolean isRelay;

    public ShowAdmobReward(String _placement, boolean relay)
    {
        placement = _placement;
        isRelay = relay;
    }
}
