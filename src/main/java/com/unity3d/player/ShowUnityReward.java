package com.unity3d.player;

/**
 * Posted to request a rewarded ad.
 */
public class ShowUnityReward {

	public boolean canCancel;
	
	public ShowUnityReward()
	{
		// Defaults to true.
		canCancel = true;
	}

	public ShowUnityReward(boolean _canCancel)
	{
		canCancel = _canCancel;
	}
}
