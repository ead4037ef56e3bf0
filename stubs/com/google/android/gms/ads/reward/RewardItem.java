package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's reward (the AdMob SDK is not served here): what a watched rewarded ad earns.
 */
public class RewardItem {
    public final String type;
    public final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
