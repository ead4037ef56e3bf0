/*
 * Static bridge between Unity scripts and Android services. Init and InitActivity store the
 * application context and the Unity activity in static fields; the ad-id getters, share and
 * payment helpers read those fields, so both must be set first. Calls from Unity either post
 * EventBus events that the activity's subscribers handle, or go straight to intents. Results are
 * sent back through UnityAndroidBridge.UnitySendMessage to the object named in UnitySdkConstants.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;
import android.widget.Toast;

import com.smt.pokemon.pikachu.firered.leafgreen.jump.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class UnityUtils {
    private static Context mApplicationContext;
    private static Activity mUnityActivity;

    public static void InitActivity(Activity activity) {

        mUnityActivity = activity;

    }

    public static void Init(Context t) {

        mApplicationContext = t;

    }


    // XORs the bytes in place with 'K' unless they already start with '{'
    public static String Do(byte[] bytes) {
        int i = 0;
        Character key = 'K';
        if (bytes[0] != '{') {
            for (i = 0; i < bytes.length; ++i) {
                bytes[i] = (byte) (bytes[i] ^ key);
            }
        }

        String text = new String(bytes);
        return text;
    }


    /**
     * Copies the asset one byte at a time through a buffered stream. Returns null if opening or
     * reading throws IOException.
     */
    public static byte[] ReadAssetsFileByte(Context c, String filename) {
        byte[] result = null;
        try {
            InputStream in = c.getAssets().open(filename);
            BufferedInputStream bfi = new BufferedInputStream(in);
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            for (int currentByte = bfi.read(); currentByte != -1; currentByte = bfi.read()) {
                out.write(currentByte);
            }

            bfi.close();
            out.close();
            result = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Returns the hashCode of the first signing certificate and logs it. Returns 0 only when the
     * package name is not found.
     */
    public static int GetHs(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            Log.e("UnityApplication", "" + signatures[0].hashCode());


            return signatures[0].hashCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Sends a single recipient, subject and body through a chooser. If no app can take the intent,
     * a short toast is shown.
     */
    public static void SendEmail(Activity c, String openFor, String subject, String body) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{openFor});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        try {
            c.startActivity(Intent.createChooser(emailIntent, "Send mail"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(c, "There are no email clients installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These three getters cast the stored application context to UnityApplication, so Init must
     * have run first.
     */
    public static String GetFullId() {
        return ((UnityApplication) mApplicationContext.getApplicationContext()).GetFullAdsId();
    }

    public static String GetBannerId() {
        return ((UnityApplication) mApplicationContext.getApplicationContext()).GetBannerAdsId();
    }

    public static String GetRewardId() {
        return ((UnityApplication) mApplicationContext.getApplicationContext()).GetRewardAdsId();
    }

    public static void Log(Context context, String message) {
        Log.e("UnityNative", message);
    }


    public static void ShowFullAds(String placement) {
        EventBus.getDefault().post(new ShowAdmobBigEvent());
    }


    /**
     * The placement is stored on UnityApplication before the reward event is posted, so handlers
     * of that event can read it.
     */
    public static void ShowRewardAds(String placement) {
        UnityApplication.mLastADplacement = placement;
        EventBus.getDefault().post(new ShowAdmobReward(placement, true));
    }


    public static void ShowMore(Activity activity) {
    }


    /**
     * The guard checks mApplicationContext, but the work runs on mUnityActivity's UI thread, so
     * InitActivity must also have run. The shared text is the app name, a CRLF, and then the store
     * link. Afterwards Unity gets OnLike with the string "share".
     */
    public static void ShareApp(Activity activity) {
        if (mApplicationContext != null) {
            EventBus.getDefault().post(new AnalyticsEvent("share_app", ""));
            mUnityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    UnityUtils.ShareText(mUnityActivity, mApplicationContext.getResources().getString(R.string.app_name) + "\r\n  " + UnitySdkConstants.GP_URL + mApplicationContext.getPackageName());

                    UnityUtils.AddCoins("share");

                }
            });

        }
    }

    /**
     * Opens the fan page, then sends the caller's likes string to Unity as the OnLike reward. It
     * logs the same "share_app" analytics event as ShareApp.
     */
    public static void Like(Activity activity,String likes) {
        if (mApplicationContext != null) {
            EventBus.getDefault().post(new AnalyticsEvent("share_app", ""));
            mUnityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    SDKUtil.OpenUrl(mUnityActivity,"https://social.example/fan-page/");

                    UnityUtils.AddCoins(likes);

                }
            });

        }
    }

    public static void EmailSubcribe(Activity activity) {
        if (mApplicationContext != null) {
            EventBus.getDefault().post(new AnalyticsEvent("share_app", ""));

        }
    }

    public static void FBinva(Activity activity,String iva,String mail) {

    }

    public static void ExitApp(Activity activity) {
        activity.finish();
    }

    /**
     * A context that is not an Activity has no task to start in, so NEW_TASK is added before the
     * chooser starts.
     */
    public static void ShareText(Context context, String content) {


        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        if (!(context instanceof Activity)) {
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(shareIntent, "Share With"));

    }

    /**
     * These two helpers pass a method name and one boolean to the Unity receiver object. A null
     * activity sends nothing.
     */
    public static void NativeRequestShowFullAds(Activity activity, boolean canCancel) {
        if (activity != null) {
            UnityAndroidBridge.GetInstance().UnitySendMessage(activity, new Object[]{UnitySdkConstants.UNITY_MESSEAGER_RECEIVE_OBJ, "NativeRequestShowFullAds", canCancel});
        }
    }

    public static void OnButtonDisplay(Activity activity, boolean b) {
        if (activity != null) {
            UnityAndroidBridge.GetInstance().UnitySendMessage(activity, new Object[]{UnitySdkConstants.UNITY_MESSEAGER_RECEIVE_OBJ, "OnButtonDisplay", b});
        }
    }

    /**
     * Analytics are posted for every SKU. On the UI thread, a BuyProductEvent is then posted for
     * each placement except "buy_vip", compared after trimming. A null placement throws inside run
     * and is only printed.
     */
    public static void CallPayment(Activity activity, final String placement) {
        if (mUnityActivity != null) {

            EventBus.getDefault().post(new AnalyticsEvent("payment_sku", placement));

            mUnityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!placement.trim().equals("buy_vip")) {
                            EventBus.getDefault().post(new BuyProductEvent(placement));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        }


    }



    /**
     * The message packs code and SKU with a comma; for example, code 1 and SKU "gems" become
     * "1,gems".
     */
    public static void OnPayment(int code,String sku) {
        Log.e("IAP", sku);

        EventBus.getDefault().post(new AnalyticsEvent("payment_result", code + "_" + sku));


        UnityAndroidBridge.GetInstance().UnitySendMessage(mUnityActivity, new Object[]{UnitySdkConstants.UNITY_MESSEAGER_RECEIVE_OBJ, "OnPayment", code + "," +sku});
    }
    public static void OnReward(String adsName) {
        Log.e("Reward", adsName);


        UnityAndroidBridge.GetInstance().UnitySendMessage(mUnityActivity, new Object[]{UnitySdkConstants.UNITY_MESSEAGER_RECEIVE_OBJ, "OnRewardAd", adsName});
    }

    /**
     * Whatever reward string is given goes to Unity's OnLike method unchanged.
     */
    public static void AddCoins(String reward) {

        UnityAndroidBridge.GetInstance().UnitySendMessage(mUnityActivity, new Object[]{UnitySdkConstants.UNITY_MESSEAGER_RECEIVE_OBJ, "OnLike",reward});
    }


}
