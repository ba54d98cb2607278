/*
 * Checks the bridge between the game and Java through ActivityInstance. It covers calls by helper
 * and method name with JSON arguments, messages out to the game as JSON arrays, ExitGame clearing
 * the helper singletons, and teardown on destroy. The call helper builds the request JSON by
 * string concatenation, so its arguments must not contain quotes.
 */
package com.belrelor.hreolegionmerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.singular.sdk.Singular;
import com.unity3d.player.UnityPlayer;
import com.weldalio.games.ActivityInstance;
import com.weldalio.games.common.AdsCommon;
import com.weldalio.games.common.PackageCommon;
import com.weldalio.games.common.PayCommon;

import org.junit.Test;

import java.util.List;

public class GameBridgeTest extends GameLaunch {
    /**
     * arg is itself a JSON array string inside the request, e.g. call("PayCommon", "equals",
     * "[1]") sends {"helper":"PayCommon","func":"equals","arg":"[1]"}.
     */
    private static String call(String helper, String func, String arg) {
        return ActivityInstance.instance.CallFunctionFormGame(
                "{\"helper\":\"" + helper + "\",\"func\":\"" + func + "\",\"arg\":\"" + arg + "\"}");
    }

    @Test
    public void gameCallsReachTheHelpersByName() {
        // Results come back as a JSON array: a void method gives [null], and equals(1) on the
        // helper gives [false].
        assertEquals("[null]", call("AdsCommon", "Clear", "[]"));
        assertEquals("[false]", call("PayCommon", "equals", "[1]"));
        // An unknown helper, an unknown method with any argument count, or text that is not JSON
        // all give null rather than an exception.
        assertNull(call("MissingCommon", "Clear", "[]"));
        assertNull(call("PayCommon", "Missing", "[]"));
        assertNull(call("PayCommon", "Missing", "[1]"));
        assertNull(ActivityInstance.instance.CallFunctionFormGame("not json"));

        ActivityInstance bridge = ActivityInstance.instance;
        // IsExitFunc also finds inherited methods, such as hashCode from Object.
        assertTrue(bridge.IsExitFunc("PayCommon", "Clear"));
        assertTrue(bridge.IsExitFunc("PayCommon", "hashCode"));
        assertFalse(bridge.IsExitFunc("PayCommon", "Missing"));
        assertFalse(bridge.IsExitFunc("MissingCommon", "Clear"));
    }

    @Test
    public void messagesReachTheGameAsJson() {
        // The varargs are wrapped in one array, so true and 3 arrive as [true,3] at
        // AdsCommon.onVideoCompleted.
        ActivityInstance.instance.InvokeFuncToGame("AdsCommon", "onVideoCompleted", true, 3);
        // Events go to the PlatformEventType receiver, with the channel as the method name.
        ActivityInstance.instance.SengEventMessageToGame("Ads_Play_State_Change", false, "x");
        assertEquals(List.of("AdsCommon.onVideoCompleted([true,3])",
                "PlatformEventType.Ads_Play_State_Change([false,\"x\"])"), UnityPlayer.messages);
    }

    @Test
    public void exitGameClearsTheHelpersAndFinishesOnlyWhenAsked() {
        AdsCommon ads = AdsCommon.getInstance();
        PackageCommon packages = PackageCommon.getInstance();
        PayCommon pay = PayCommon.getInstance();
        // ExitGame(false) clears the three helpers, so getInstance returns new objects, but leaves
        // the activity running.
        ActivityInstance.instance.ExitGame(false);
        assertFalse(activity.isFinishing());
        assertNotSame(ads, AdsCommon.getInstance());
        assertNotSame(packages, PackageCommon.getInstance());
        assertNotSame(pay, PayCommon.getInstance());

        ActivityInstance.instance.ExitGame(true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyUnsubscribesAndForgetsTheActivity() {
        // Destroying through the controller runs MainActivity.onDestroy, after which the activity
        // and context are null and a published revenue message no longer reaches Singular.
        controller.destroy();
        assertNull(ActivityInstance.getActivityClass());
        assertNull(ActivityInstance.getContext());
        AppLovinCommunicator.getInstance(activity).publish(new AppLovinCommunicatorMessage(new Bundle(), "max_revenue_events"));
        assertTrue(Singular.adRevenues.isEmpty());
    }
}
