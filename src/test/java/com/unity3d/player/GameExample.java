package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * A run, not a test (it asserts nothing): Android starts the app, the game makes its calls, and
 * this prints what the game received and the intents the app started.
 * Run it with: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        UnityPlayeAppActivity activity = Robolectric.buildActivity(UnityPlayeAppActivity.class).setup().get();
        int started = ShadowLog.getLogs().size();

        UnityUtils.ShowRewardAds("daily_chest");
        UnityUtils.ShowFullAds("level_end");
        UnityUtils.ShowFullAds("level_end");
        shadowOf(Looper.getMainLooper()).idle();
        UnityUtils.CallPayment(activity, "coins_100");
        UnityUtils.ShareApp(activity);
        UnityUtils.Like(activity, "50");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        System.out.println("What happened (Unity: what the game received):");
        for (ShadowLog.LogItem item : logs.subList(started, logs.size())) {
            System.out.println("  " + item.tag + ": " + item.msg);
        }
        System.out.println("The app started:");
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
                intent = shadowOf(activity).getNextStartedActivity()) {
            Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            Intent shown = chosen == null ? intent : chosen;
            System.out.println("  " + (chosen == null ? "" : "chooser of ") + shown.getAction() + " "
                    + (shown.getData() == null ? shown.getStringExtra(Intent.EXTRA_TEXT) : shown.getData()));
        }
    }
}
