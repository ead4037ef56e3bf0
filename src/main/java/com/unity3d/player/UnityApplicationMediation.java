package com.unity3d.player;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnityApplicationMediation extends UnityApplication
{
        public static final String TAG = "UnityApplicationMedia";
	private RewardedVideoAd mReward;

	/**
	 * Set when an interstitial was requested before one was ready; the next load or LoadAds with a
	 * loaded ad shows it, then clears it.
	 */
	private boolean DisplayWhenFinish = false;

	private static long DEFAULT_UNLOCK_INTERVAL_TIME = 43200000;

	private InterstitialAd mFull;

    @Override
    public boolean HasFbRectAds()
    {
        return mHasFbRectAds;
    }

    public void InitAds() {
		// A null or blank unit id leaves mFull null, so LoadAds will call this again each time.
		if (GetFullAdsId() == null || GetFullAdsId().trim().equals(""))
			return;
		if (mFull == null) {
			mFull = new InterstitialAd(this);
			mFull.setAdUnitId(GetFullAdsId());

			mFull.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed()
				{
					super.onAdClosed();
					// Starts loading the next interstitial as soon as one closes, so a fresh one
					// is usually ready.
					LoadAds();
				}

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
				}

				@Override
				public void onAdLeftApplication()
				{
					super.onAdLeftApplication();
				}

				@Override
				public void onAdOpened()
				{
					super.onAdOpened();
				}

				@Override
				public void onAdLoaded()
				{
					super.onAdLoaded();

					// mHasAdmobFreshedAds marks a loaded ad not yet shown; the show paths clear
					// it.
					mHasAdmobAds = true;
					mHasAdmobFreshedAds = true;

					if (DisplayWhenFinish) {
						DisplayWhenFinish = false;
						try {
							mFull.show();
						} catch (Exception ex) {
							if (IsDebug())
								Log.d("UnityGuideApplication", "mFull exception :" + ex.getMessage());
						} catch (Error ex) {
							if (IsDebug())
								Log.d("UnityGuideApplication", "mFull error :" + ex.getMessage());
						}
					}
					if (IsDebug())
						Log.d("UnityGuideApplication", "Load admob full ads ok");
				}
			});
		}
	}

	public void LoadAds() {

		if (IsDebug())
			Log.d("UnityGuideApplication", "LoadAds Start: "+ System.currentTimeMillis());

		// Creates the ad on the first call and loads on a later one. A load already running is not
		// restarted.
		if (mFull != null) {
			if (mFull.isLoaded()) {
				if (DisplayWhenFinish)
				{
					DisplayWhenFinish = false;
					mHasAdmobFreshedAds = false;
					mFull.show();
				}
			}
			else if (!mFull.isLoading())
				mFull.loadAd(AssembleFullAdRequest());
		}
		else
			InitAds();

		if (IsDebug())
			Log.d("UnityGuideApplication", "LoadAds Mid: "+ System.currentTimeMillis());
	}


	/**
	 * Reuses the shared rewarded instance and only requests a load when none is loaded.
	 */
	private void LoadRewardAd()
	{
		if (GetRewardAdsId() == null || GetRewardAdsId().trim().equals("")) {return;}
		if (mReward == null)
		{
			mReward = MobileAds.getRewardedVideoAdInstance(this);
			mReward.setRewardedVideoAdListener(new RewardedVideoAdListener()
			{
				@Override
				public void onRewarded(RewardItem rewardItem) {
                    if (IsDebug())
                        Log.d(TAG, "Admob Rewarded video completed!");
                    UnityUtils.OnReward(mLastADplacement);
				}

				@Override
				public void onRewardedVideoAdLoaded() {

				}

				@Override
				public void onRewardedVideoAdClosed() {

				}

				@Override
				public void onRewardedVideoAdOpened() {

				}

				@Override
				public void onRewardedVideoStarted() {

				}

				@Override
				public void onRewardedVideoAdFailedToLoad(int i) {

				}

				@Override
				public void onRewardedVideoAdLeftApplication() {

				}
			});
		}
		if (!mReward.isLoaded())
		{
			// Uses the same keyword request as the interstitial.
			mReward.loadAd(GetRewardAdsId(), AssembleFullAdRequest());
		}

	}

	private AdRequest AssembleBannerAdRequest()
	{
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addKeyword("casual");
		builder.addKeyword("game");

		return builder.build();
	}

	private AdRequest AssembleFullAdRequest()
	{
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addKeyword("casual");
		builder.addKeyword("game");

		return builder.build();
	}


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShowAdmobBannerEvent adEvent)
    {
        if (IsDebug()) Log.d("UnityGuideApplication", "Time8: "+ System.currentTimeMillis());

        // Always passes true for bLargeBanner; size follows adEvent.type.
        ShowAdmobBannerAds(adEvent.activity, adEvent.direct, adEvent.adContainer, true, adEvent.type);

        if (IsDebug()) Log.d("UnityGuideApplication", "Time9: "+ System.currentTimeMillis());
    }

	@Override
	public void ReleaseAds(RelativeLayout adContainer)
	{
		// Dropping the references makes the next LoadAds or LoadRewardAd build new ad objects.
		mHasAdmobAds = false;
		mHasAdmobFreshedAds = false;

		mFull = null;

		mReward = null;

		if (adContainer != null)
            adContainer.removeAllViews();
	}

	@Override
	public long          GetFirstConnectedTime()
	{
		return super.GetFirstConnectedTime();
	}

	@Override
	public void          SetFirstConnectedTime(long time)
	{
		super.SetFirstConnectedTime(time);
	}

	@Override
	public boolean       IsCodeValideAndUse(String pCode)
	{
		return super.IsCodeValideAndUse(pCode);
	}

	private void ShowAdmobRectBannerAds(Context context, int direct, RelativeLayout adContainer)
	{
		try
		{
			// A null or blank banner id returns before any view is created or the container
			// cleared.
			if (GetBannerAdsId() == null || GetBannerAdsId().trim().equals("")) return;
			AdView adView = new AdView(context);
            adView.setAdUnitId(GetBannerAdsId());
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The container is emptied first, so it holds at most one ad view.
            adContainer.removeAllViews();
            adContainer.addView(adView, params);
            adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
                    mHasFbRectAds = true;
				}
				@Override
				public void onAdFailedToLoad(int i) {

				}
			});

			adView.loadAd(AssembleBannerAdRequest());
		}
		catch (Exception ex)
		{
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", ex.getMessage());
			}
		}
		catch (Error er)
		{
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", er.getMessage());
			}
		}
	}

	private void ShowAdmobBannerAds(Context context, int direct, RelativeLayout adContainer, boolean bLargeBanner, int type)
	{
		try
		{
			if (GetBannerAdsId() == null || GetBannerAdsId().trim().equals("")) return;
			AdView adView = new AdView(context);
			adView.setAdUnitId(GetBannerAdsId());
			// type 0 gives LARGE_BANNER; any other value gives SMART_BANNER.
			adView.setAdSize((type == 0 ? AdSize.LARGE_BANNER:AdSize.SMART_BANNER));

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			adContainer.removeAllViews();
			adContainer.addView(adView, params);
			adView.loadAd(AssembleFullAdRequest());
		}
		catch (Exception ex)
		{
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", ex.getMessage());
			}
		}
		catch (Error er)
		{
			if (IsDebug())
			{
				Log.d("UnityGuideApplication", er.getMessage());
			}
		}
	}

	/**
	 * Falls back to a Unity reward (when event.isRelay) if no AdMob reward can be shown, and
	 * starts a reward load either way.
	 */
	private void DisplayAdmobReward(ShowAdmobReward event)
	{
		try
		{
			if (GetRewardAdsId() == null || GetRewardAdsId().trim().equals(""))
			{
                LoadRewardAd();

				if (event.isRelay)
				{
					if (IsDebug())
						Log.d("UnityGuideApplication", "Relay to show unity reward");

					EventBus.getDefault().post(new ShowUnityReward());
				}
				return;
			}
			if (mReward != null && mReward.isLoaded())
			{
				if (IsDebug())
					Log.d("UnityGuideApplication", "Show admob reward");
				mReward.show();
			}
			else
			{
                LoadRewardAd();

				if (IsDebug())
					Log.d("UnityGuideApplication", "No admob reward");
				if (event.isRelay)
				{
					if (IsDebug())
						Log.d("UnityGuideApplication", "Relay to show unity reward");
					EventBus.getDefault().post(new ShowUnityReward());
				}
			}
		}
		catch (Exception ex)
		{
			if (IsDebug())
				Log.d("UnityGuideApplication", ex.getMessage());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final ShowAdmobReward event)
	{
		// Shows an already loaded reward; otherwise DisplayAdmobReward starts a load and, for a
		// relayed request, falls back to a Unity reward.
		DisplayAdmobReward(event);
	}

	private void DisplayAdmobFullAd(boolean relay)
	{
		
			if (IsDebug())
				Log.d("UnityGuideApplication", "Show admob full ad");
		
		// The freshness flag is cleared on both branches, so the next request takes the load path.
		if (GetFullAdsId() == null || GetFullAdsId().trim().equals("")) return;
		if (mFull != null && mFull.isLoaded())
		{
			mHasAdmobFreshedAds = false;
			mFull.show();
		}
		else
		{
			mHasAdmobFreshedAds = false;
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final ShowAdmobBigEvent event)
	{
		// Shows at once only when a loaded ad has not been shown yet.
		if (mHasAdmobFreshedAds)
		{
			if (IsDebug())
				Log.d("UnityGuideApplication", "mHasAdmobFreshedAds "+ mHasAdmobFreshedAds);

			DisplayAdmobFullAd(event.isRelay);
		}
		else
		{
			// Posted on the main thread, this MAIN-mode event is delivered before post returns, so
			// LoadAds runs while the flag below is still false; the flag then waits for the next
			// onAdLoaded.
			EventBus.getDefault().post(new LoadAdsEvent());
			DisplayWhenFinish = true;
			if (IsDebug())
				Log.d("UnityGuideApplication", "DisplayWhenFinish "+ DisplayWhenFinish);
		}
	}

	@Override
	public void onMessageEvent(final AnalyticsEvent event)
	{
		super.onMessageEvent(event);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onTerminate()
	{
		// Stops EventBus delivery to this object before the application is torn down.
		EventBus.getDefault().unregister(this);
		super.onTerminate();
	}

	@Override
	public void CheckIsLowMemory(Context context) {
		super.CheckIsLowMemory(context);
	}

    @Override
    public String GetBannerAdsId()
    {
        return UnityConfig.BANNER_ADS_ID;
    }

    @Override
    public String GetFullAdsId()
    {
        return UnityConfig.FULL_ADS_ID;
    }

    @Override
    public String GetRewardAdsId()
    {
        return UnityConfig.REWARD_ADS_ID;
    }

    @Override
    public String GetIAPKey()
    {
        return UnityConfig.IAP_KEY;
    }

    @Override
    public boolean IsDebug()
    {
        return UnityConfig.IS_DEBUG;
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final LoadRewardEvent event)
	{
		LoadRewardAd();
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoadAdsEvent event)
    {
        LoadAds();
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }
}
