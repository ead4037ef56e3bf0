/*
 * Hosts the Unity player and connects it to Play in-app billing and Unity Ads. Unity-side calls in
 * UnityUtils post EventBus events, and the subscribers here act on them: BuyProductEvent starts a
 * purchase and ShowUnityReward shows a video ad. Billing and ad callbacks then report back to
 * Unity through UnityUtils.OnPayment and UnityUtils.OnReward. Flags such as shared, followed and
 * no-ads are kept in mSputils, which onCreate builds with the name "count". The EventBus
 * registration made in onCreate is removed in onDestroy.
 */
package com.unity3d.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnityPlayeAppActivity extends UnityPlayerActivity implements View.OnClickListener, BillingProcessor.IBillingHandler, IUnityAdsListener {
    protected SPUtils mSputils;
    protected static int adCount = 0;
    protected int quitTimes = 0;
    private long MIN_INTERVAL_TIME = 8000;
    private long mFollowStartTime = 0;

    private boolean mIsSharing,mIsFollowing;
    @Override
    public void onClick(View view) {

    }


    /**
     * A completed purchase is consumed at once, so the same product can be bought again, and Unity
     * is then told with code 1. If consumePurchase throws, OnPayment is skipped because both calls
     * share one try, and the failure is swallowed.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails transactionDetails) {
        try {
            bp.consumePurchase(productId);
            UnityUtils.OnPayment(1, productId);
        }catch (Exception ex){

        }catch (Error e){

        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {
    }

    @Override
    public void onBillingInitialized() {
    }
    private BillingProcessor bp;

    /**
     * InitActivity runs first so that UnityUtils has the activity before any later callback sends
     * messages to Unity. Registration comes before LoadRewardEvent is posted. If the billing setup
     * throws, the error is swallowed and bp stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityUtils.InitActivity(this);
        EventBus.getDefault().register(this);
        try {
            BillingProcessor.isIabServiceAvailable(this);
            // The application context is cast to UnityApplication to read the billing key, so the
            // app must use that Application class or the cast throws inside this try.
            bp = new BillingProcessor(this, ((UnityApplication) getApplicationContext()).GetIAPKey(), this);
        }catch (Exception ex){

        }catch (Error e){

        }

        mFollowStartTime = 0;
        mSputils = new SPUtils(this, "count");
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().post(new LoadRewardEvent());

    }

    private  void Init3rdAds(){

    }

    private  void Release3rdAds(){

    }

    /**
     * canCancel chooses the placement: true uses "video" and false uses "rewardedVideo". If the
     * chosen placement is not ready, nothing is shown and nothing is queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowUnityReward showUnityReward) {
        if (showUnityReward.canCancel && UnityAds.isReady("video")) {
            UnityAds.show(this, "video");
        }

        if (!showUnityReward.canCancel && UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(this, "rewardedVideo");
        }
    }

    /**
     * Runs on the main thread because the purchase flow opens UI. The result comes back through
     * onActivityResult and then onProductPurchased.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BuyProductEvent buyProductEvent) {
        bp.purchase(this, buyProductEvent.sku);
    }

    /**
     * Each setter and getter pair below reads or writes one boolean key in mSputils, and every
     * getter returns false when its key was never written.
     */
    public void SetShared(){
        this.mSputils.put("shared",true);
    }
    public boolean GetShared( ){

        return mSputils.getBoolean("shared",false);
    }

    public void SetFollowed(){
        this.mSputils.put("followed",true);
    }
    public boolean GetFolled( ){

        return mSputils.getBoolean("followed",false);
    }


    public void SetRequested(boolean value){
        this.mSputils.put("requested",value);
    }
    public boolean GetRequested( ){

        return mSputils.getBoolean("requested",false);
    }

    public void SetNoAds(boolean value){
        this.mSputils.put("noad",value);
    }
    public boolean GetNoAds( ){

        return mSputils.getBoolean("noad",false);
    }

    /**
     * The billing processor gets the first chance at every result. Only results it does not handle
     * reach the Unity activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (!bp.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }catch (Exception ex){

        }catch (Error e){

        }
    }

    /**
     * Unregisters before releasing billing, so no BuyProductEvent can reach a released processor.
     * super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        try {
            if (bp != null)
                bp.release();
        }catch (Exception ex){

        }catch (Error e){

        }
        super.onDestroy();
    }
    protected void FollowFb(){
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the time the activity went into the background, in epoch milliseconds.
        this.mFollowStartTime = System.currentTimeMillis();
    }

    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // Only a COMPLETED finish grants the reward. Skipped or failed ads send nothing to Unity.
        if(finishState == UnityAds.FinishState.COMPLETED){
            UnityUtils.OnReward(placementId);
        }

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }


}
