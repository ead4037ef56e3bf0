package com.unity3d.player;

/**
 * Posted to create or load an interstitial ad.
 */
public class LoadAdsEvent
{
}
