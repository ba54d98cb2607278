/*
 * Base class for the activity tests. Before each test it resets the state that the SDK classes
 * keep in statics. It then runs MainActivity through Robolectric's full launch lifecycle and
 * drains the main looper, so each test starts with the SDKs initialised and the ads loaded.
 */
package com.belrelor.hreolegionmerge;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.singular.sdk.Singular;
import com.unity3d.player.UnityPlayer;
import com.weldalio.games.ad.AdvancedActivity;
import com.weldalio.games.ad.AndroidAdHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches MainActivity before each test, as the host does, after clearing what the stand-ins
 * kept from an earlier test, and lets the SDKs initialise and load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameLaunch {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() {
        UnityPlayer.messages.clear();
        Singular.sessionConfig = null;
        Singular.adRevenues.clear();
        // Revenue 0 with undefined precision, so ads loaded at launch carry no price unless a test
        // sets one before they load.
        MaxAd.setTestRevenue(0, "undefined");
        MaxRewardedAd.setTestClosedEarly(false);
        // Cleared so the tests can see that launch sets it again.
        AndroidAdHelper.getInstance().bInitEnd = false;
        // The communicator is a singleton that outlives each activity, so the current
        // AdvancedActivity's revenue subscription is removed here and launch subscribes it afresh.
        AppLovinCommunicator.getInstance(null).unsubscribe(AdvancedActivity.getInstance(), "max_revenue_events");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Runs the tasks on the main looper that are due at the current clock; delayed tasks wait
     * until a test moves the clock.
     */
    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
