package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does (the application and launcher activity of the manifest) before
 * each test, and takes it down after, so that no earlier app answers a later test's events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedGame {
    protected ActivityController<UnityPlayeAppActivity> controller;
    protected UnityPlayeAppActivity activity;
    protected UnityApplicationMediation app;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(UnityPlayeAppActivity.class).setup();
        activity = controller.get();
        app = (UnityApplicationMediation) activity.getApplication();
    }

    @After
    public void stopApp() {
        controller.pause().stop().destroy();
        app.onTerminate();
        BillingProcessor.AnswerPaid(false);
    }

    /** What the game received through the Unity player, in order. */
    protected static List<String> game() {
        return logged(UnityPlayer.TAG);
    }

    protected static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
