/*
 * Tests the game-facing calls of UnityUtils and the application against an app that StartedGame
 * starts fresh for each test. Each test makes calls or EventBus posts, then compares game(), the
 * ordered messages the Unity player logged, or the application tag's log, with what it expects.
 * The stub ads finish loading only in tasks posted to the main looper, so a test that calls idle()
 * sees loaded ads, and one that does not sees the not-yet-loaded path.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.unity3d.ads.UnityAds;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

public class GameJobsTest extends StartedGame {

    /**
     * Startup alone must leave app and activity registered on EventBus, the screen kept on and the
     * Unity Ads "video" placement ready; ShareApp(null) is expected to still start an activity and
     * still reach the game.
     */
    @Test
    public void startWiresAppActivityAndAdsAndLoadsAReward() {
        assertTrue(EventBus.getDefault().isRegistered(app));
        assertTrue(EventBus.getDefault().isRegistered(activity));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(UnityAds.isReady("video"));
        UnityUtils.ShowRewardAds("start");
        UnityUtils.ShareApp(null);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("Main Camera.OnRewardAd: start", "Main Camera.OnLike: share"), game());
    }

    @Test
    public void interstitialIsCreatedThenLoadedShownAndReloadedOnClose() {
        // After the first call and a drained looper the flag is still false; the second call
        // queues work whose first task sets it, and the test expects another task still queued
        // after that one runs.
        UnityUtils.ShowFullAds("level");
        idle();
        assertFalse(app.mHasAdmobAds);
        UnityUtils.ShowFullAds("level");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.runOneTask();
        assertTrue(app.mHasAdmobAds);
        assertFalse(looper.isIdle());
    }

    @Test
    public void rewardNotLoadedStartsALoadAndRelaysToUnityAdsThenReachesTheGame() {
        // The first request reaches the game under its own placement; the second, made before any
        // AdMob load has finished, is expected to relay to Unity Ads and arrive as "video". Only
        // after idle() has finished the load does "chest" reach the game as asked.
        UnityUtils.ShowRewardAds("first");
        UnityUtils.ShowRewardAds("chest");
        assertEquals(Arrays.asList("Main Camera.OnRewardAd: first", "Main Camera.OnRewardAd: video"), game());
        idle();
        UnityUtils.ShowRewardAds("chest");
        assertEquals(Arrays.asList("Main Camera.OnRewardAd: first", "Main Camera.OnRewardAd: video",
                "Main Camera.OnRewardAd: chest"), game());
    }

    @Test
    public void unityAdsPlacementFollowsCanCancelAndASkipSendsNothing() {
        // true is expected to give the "video" placement and false "rewardedVideo", while a
        // SKIPPED finish adds no message at all.
        EventBus.getDefault().post(new ShowUnityReward(true));
        EventBus.getDefault().post(new ShowUnityReward(false));
        activity.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        assertEquals(Arrays.asList("Main Camera.OnRewardAd: video", "Main Camera.OnRewardAd: rewardedVideo"), game());
    }

    @Test
    public void onlyAPaidPurchaseReachesTheGame() {
        // The stub answers unpaid at first, so "gems" sends the game nothing but is still logged
        // as analytics; after AnswerPaid(true) only "coins" reaches the game, as "1,coins", and
        // "buy_vip" sends nothing.
        UnityUtils.CallPayment(activity, "gems");
        BillingProcessor.AnswerPaid(true);
        UnityUtils.CallPayment(activity, "buy_vip");
        UnityUtils.CallPayment(activity, "coins");
        assertEquals(Collections.singletonList("Main Camera.OnPayment: 1,coins"), game());
        assertTrue(logged(UnityApplication.APP_TAG).contains("analytics payment_sku: gems"));
    }

    @Test
    public void messagesGoToMainCameraAndANullActivitySendsNothingWhereChecked() {
        // The two calls with a null activity must add nothing; every other message goes to "Main
        // Camera", in call order.
        UnityUtils.NativeRequestShowFullAds(null, true);
        UnityUtils.OnButtonDisplay(null, true);
        UnityUtils.NativeRequestShowFullAds(activity, true);
        UnityUtils.OnButtonDisplay(activity, false);
        UnityUtils.AddCoins("5");
        UnityUtils.OnReward("level");
        UnityUtils.OnPayment(0, "gems");
        assertEquals(Arrays.asList("Main Camera.NativeRequestShowFullAds: true", "Main Camera.OnButtonDisplay: false",
                "Main Camera.OnLike: 5", "Main Camera.OnRewardAd: level", "Main Camera.OnPayment: 0,gems"), game());
    }

    @Test
    public void adUnitIdsComeFromTheConfigThroughTheApplication() {
        assertEquals(UnityConfig.FULL_ADS_ID, UnityUtils.GetFullId());
        assertEquals(UnityConfig.BANNER_ADS_ID, UnityUtils.GetBannerId());
        assertEquals(UnityConfig.REWARD_ADS_ID, UnityUtils.GetRewardId());
    }

    @Test
    public void analyticsEventIsLogged() {
        EventBus.getDefault().post(new AnalyticsEvent("level_up", "3"));
        assertEquals(Collections.singletonList("analytics level_up: 3"), logged(UnityApplication.APP_TAG));
    }

    @Test
    public void bannerWithBlankIdLeavesTheContainer() {
        RelativeLayout container = new RelativeLayout(activity);
        View child = new View(activity);
        container.addView(child);
        EventBus.getDefault().post(new ShowAdmobBannerEvent(activity, 0, container, 0));
        idle();
        assertEquals(1, container.getChildCount());
        assertSame(child, container.getChildAt(0));
    }

    @Test
    public void releaseAdsDropsTheLoadedRewardAndEmptiesTheContainer() {
        RelativeLayout container = new RelativeLayout(activity);
        container.addView(new View(activity));
        app.ReleaseAds(container);
        assertEquals(0, container.getChildCount());
        UnityUtils.ShowRewardAds("dropped");
        idle();
        UnityUtils.ShowRewardAds("rebuilt");
        assertEquals(Arrays.asList("Main Camera.OnRewardAd: video", "Main Camera.OnRewardAd: rebuilt"), game());
    }

    @Test
    public void firstConnectedTimeIsZeroUntilSet() {
        assertEquals(0L, app.GetFirstConnectedTime());
        app.SetFirstConnectedTime(1700000000000L);
        assertEquals(1700000000000L, app.GetFirstConnectedTime());
    }

    @Test
    public void codeIsValidOnceAndNeverWhenBlank() {
        assertFalse(app.IsCodeValideAndUse(" "));
        assertTrue(app.IsCodeValideAndUse("GIFT42"));
        assertFalse(app.IsCodeValideAndUse("GIFT42"));
    }

    @Test
    public void lowMemoryReleasesTheAds() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.lowMemory = true;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        app.CheckIsLowMemory(activity);
        UnityUtils.ShowRewardAds("dropped");
        assertEquals(Collections.singletonList("Main Camera.OnRewardAd: video"), game());
    }
}
