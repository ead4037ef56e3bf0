/*
 * Tests the platform helpers in UnityUtils and SDKUtil, which share the app, open links, mail and
 * store pages, read assets, write images, check the network and keep flags, against the fresh app
 * from StartedGame. Most checks take the next started intent from the application's shadow and
 * look inside it; a share or mail is a chooser, so the real intent is read from its EXTRA_INTENT.
 * Game messages and analytics are read from the logs as in GameJobsTest.
 */
package com.unity3d.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.smt.pokemon.pikachu.firered.leafgreen.jump.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

public class SdkJobsTest extends StartedGame {

    /**
     * Each call removes the intent it returns, so successive calls walk the started intents in
     * order, and null means none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shareAppOffersTheNameAndStoreLinkOfThisPackage() {
        UnityUtils.ShareApp(activity);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name) + "\r\n  https://play.google.com/store/apps/details?id="
                + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Collections.singletonList("Main Camera.OnLike: share"), game());
        assertEquals(Collections.singletonList("analytics share_app: "), logged(UnityApplication.APP_TAG));
    }

    @Test
    public void likeOpensTheFanPageForResultAndRewardsTheGame() {
        UnityUtils.Like(activity, "50");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UnitySdkConstants.LIKE_ACTIVITY_RESULT, started.requestCode);
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals(Collections.singletonList("Main Camera.OnLike: 50"), game());
    }

    @Test
    public void emailOpensAChooserAndWithoutAMailAppShowsAToast() {
        UnityUtils.SendEmail(activity, "fan@example.com", "Level 3", "Stuck");
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"fan@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Level 3", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Stuck", mail.getStringExtra(Intent.EXTRA_TEXT));

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // answers an intent, so the second send must fall back to the toast.
        shadowOf(app).checkActivities(true);
        UnityUtils.SendEmail(activity, "fan@example.com", "Level 3", "Stuck");
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

        // EmailSubcribe is expected to log the same share_app analytics as sharing and nothing
        // more.
        UnityUtils.EmailSubcribe(activity);
        assertEquals(Collections.singletonList("analytics share_app: "), logged(UnityApplication.APP_TAG));
    }

    @Test
    public void assetsAreReadAndDecodedAndAMissingOneGivesNothing() {
        assertEquals("hi", UnityUtils.Do(UnityUtils.ReadAssetsFileByte(app, "level.dat")));
        assertEquals("{\"a\":1}", UnityUtils.Do("{\"a\":1}".getBytes()));
        assertArrayEquals("#\"".getBytes(), SDKUtil.ReadAssetsFileByte(app, "level.dat"));
        assertEquals("#\"", SDKUtil.ReadAssetsFile(app, "level.dat"));
        assertNull(UnityUtils.ReadAssetsFileByte(app, "missing.dat"));
        assertNull(SDKUtil.ReadAssetsFileByte(app, "missing.dat"));
        assertEquals("", SDKUtil.ReadAssetsFile(app, "missing.dat"));
    }

    @Test
    public void signatureHashLogAndExit() {
        Signature signature = new Signature("0a0b0c");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{signature};
        assertEquals(signature.hashCode(), UnityUtils.GetHs(app));
        UnityUtils.Log(app, "level 3");
        assertEquals(Collections.singletonList("level 3"), logged("UnityNative"));
        UnityUtils.ExitApp(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storePagesAndLinksBecomeViewIntentsAndBlankUrlsAreIgnored() {
        SDKUtil.OpenGp(activity, "com.other.game");
        assertEquals(Uri.parse(UnitySdkConstants.GP_URL + "com.other.game"), nextStarted().getData());
        SDKUtil.OpenAmazon(activity, "com.other.game");
        assertEquals(Uri.parse(UnitySdkConstants.AMAZON_URL + "com.other.game"), nextStarted().getData());
        SDKUtil.OpenUrl(activity, " ");
        SDKUtil.OpenUrlNoResult(activity, null);
        assertNull(nextStarted());

        // Without a store package installed, a market URI gets no package and only NEW_TASK; once
        // "com.android.vending" is installed and an activity is passed, it is pinned to that
        // package with no flags.
        Intent market = SDKUtil.AssembleIntent(app, "market://details?id=com.other.game");
        assertNull(market.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        assertEquals("com.android.vending", SDKUtil.AssembleIntent(activity, "market://x").getPackage());
        assertEquals(0, SDKUtil.AssembleIntent(activity, "market://x").getFlags());

        // A string that is not a URI is used as an action aimed at this app's own package, with
        // CLEAR_TOP and NEW_TASK.
        Intent action = SDKUtil.AssembleIntent(activity, "com.other.OPEN");
        assertEquals("com.other.OPEN", action.getAction());
        assertEquals(app.getPackageName(), action.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, action.getFlags());

        // Opening a link from the application context is expected to add NEW_TASK, which Android
        // needs for a start outside an activity.
        SDKUtil.OpenUrlNoResult(app, "https://example.com/news");
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
    }

    @Test
    public void installedAppsAreFoundAndOthersAreNot() {
        assertTrue(SDKUtil.IsPackInstalled(app, app.getPackageName()));
        assertEquals(app.getPackageName(), SDKUtil.getPackageInfo(app, app.getPackageName()).packageName);
        assertFalse(SDKUtil.IsPackInstalled(app, "com.not.installed"));
        assertNull(SDKUtil.getPackageInfo(app, "com.not.installed"));
    }

    @Test
    public void movedAppCheckOpensTheOtherStorePageAndEndsLater() {
        SDKUtil.Check(activity, app.getPackageName());
        assertNull(nextStarted());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        SDKUtil.Check(activity, "com.moved.game");
        assertEquals(Uri.parse(UnitySdkConstants.GP_URL + "com.moved.game"), nextStarted().getData());
        assertEquals(SystemClock.uptimeMillis() + 5000,
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void jpegIsWrittenWithItsFoldersAndInsertedIntoTheGallery() {
        File file = new File(app.getFilesDir(), "shots/day1/shot.jpg");
        long size = SDKUtil.Save2JpegUpdate(file.getPath(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertTrue(size > 0);
        assertEquals(file.length(), size);
        assertEquals(0, SDKUtil.Save2JpegUpdate(new File(app.getFilesDir(), "none.jpg").getPath(), null));

        // The gallery save is checked by its first insert going to the external images URI.
        SDKUtil.SaveImageToGallery(activity, file.getPath());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void networkIsConnectedOnlyWithAnActiveConnectedNetwork() {
        assertTrue(SDKUtil.isConnected(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(SDKUtil.isConnected(app));
    }

    @Test
    public void savedFlagsAreReadBackByANewActivity() {
        activity.SetShared();
        activity.SetFollowed();
        activity.SetRequested(true);
        activity.SetNoAds(true);
        // A second activity on the same app must read back all four flags, and no ads must also be
        // kept under "noad" in the "count" preferences.
        ActivityController<UnityPlayeAppActivity> again = Robolectric.buildActivity(UnityPlayeAppActivity.class).setup();
        try {
            UnityPlayeAppActivity next = again.get();
            assertTrue(next.GetShared() && next.GetFolled() && next.GetRequested() && next.GetNoAds());
            assertTrue(new SPUtils(app, "count").getBoolean("noad"));
        } finally {
            // Taken down even when an assertion fails, as StartedGame does for its own activity.
            again.pause().stop().destroy();
        }
    }
}
