package com.unity3d.player;

public class UnityConfig {

    /**
     * False turns off every IsDebug-guarded log line.
     */
    public static final boolean IS_DEBUG = false;

    public static final String FULL_ADS_ID = "YOUR_ADMOB_FULL_AD_UNIT_ID";
    public static final String REWARD_ADS_ID = "YOUR_ADMOB_REWARD_AD_UNIT_ID";
    /**
     * Banner methods return before creating a view when this is null or blank.
     */
    public static final String BANNER_ADS_ID = "";

    public static final String DB_NAME = "pokemon-db";

    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static final String LAMBDA_ID = "";

    public static final String IAP_KEY = "YOUR_IAP_PUBLIC_KEY";

    public static final String ADS_KEYWORDS = "games,casual";
}
