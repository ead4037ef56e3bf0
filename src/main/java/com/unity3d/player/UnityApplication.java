package com.unity3d.player;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The application base: registers on EventBus, keeps the app's own preferences and leaves the ads
 * to the subclass.
 */
public abstract class UnityApplication extends Application
{
	public static final String APP_TAG = "UnityApplication";

	/**
	 * The placement of the last rewarded ad the game asked for.
	 */
	public static String mLastADplacement = "";

	protected boolean mHasAdmobAds = false;
	protected boolean mHasAdmobFreshedAds = false;
	protected boolean mHasFbRectAds = false;

	protected SPUtils mSputils;

	public abstract boolean HasFbRectAds();

	public abstract void ReleaseAds(RelativeLayout adContainer);

	public abstract String GetBannerAdsId();

	public abstract String GetFullAdsId();

	public abstract String GetRewardAdsId();

	public abstract String GetIAPKey();

	public abstract boolean IsDebug();

	@Override
	public void onCreate()
	{
		super.onCreate();
		mSputils = new SPUtils(this, "app");
		EventBus.getDefault().register(this);
		UnityUtils.Init(this);
	}

	@Subscribe
	public void onMessageEvent(AnalyticsEvent event)
	{
		Log.i(APP_TAG, "analytics " + event.name + ": " + event.value);
	}

	/**
	 * 0 until a time is set.
	 */
	public long GetFirstConnectedTime()
	{
		return mSputils.getLong("first_connected_time", 0L);
	}

	public void SetFirstConnectedTime(long time)
	{
		mSputils.put("first_connected_time", time);
	}

	/**
	 * True once for a non-blank code, which is then kept as used; false for a blank or used code.
	 */
	public boolean IsCodeValideAndUse(String pCode)
	{
		if (pCode == null || pCode.trim().equals(""))
			return false;
		String key = "code_" + pCode.trim();
		if (mSputils.getBoolean(key, false))
			return false;
		mSputils.put(key, true);
		return true;
	}

	public void CheckIsLowMemory(Context context)
	{
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		if (memoryInfo.lowMemory)
			ReleaseAds(null);
	}
}
