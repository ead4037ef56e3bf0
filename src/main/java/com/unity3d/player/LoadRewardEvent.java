package com.unity3d.player;

/**
 * Posted to start loading a rewarded ad.
 */
public class LoadRewardEvent
{
}
