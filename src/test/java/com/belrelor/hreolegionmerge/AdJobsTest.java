/*
 * Drives the ad jobs through the launched game and checks what reaches the game, Singular and the
 * views. Each test starts from GameLaunch's fresh activity with its ads loaded. It sets the
 * revenue or the early close on the SDK classes, asks a helper for an ad and runs the main looper.
 * It then compares the messages that UnityPlayer recorded, in order. Retry timing is checked by
 * moving the looper clock to just before each deadline and then exactly onto it.
 */
package com.belrelor.hreolegionmerge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;
import com.unity3d.player.UnityPlayer;
import com.weldalio.games.ad.AdvancedActivity;
import com.weldalio.games.ad.AndroidAdHelper;
import com.weldalio.games.ad.InterstitialAdActivity;
import com.weldalio.games.ad.MRECAdActivity;
import com.weldalio.games.ad.RewardedAdActivity;
import com.weldalio.games.ad.pangle.PangleAdHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

public class AdJobsTest extends GameLaunch {
    /**
     * Reads the shared field directly, so each check sees what the interstitial job last wrote.
     */
    private static double price() {
        return PangleAdHelper.getInstance().max_interstitial_price;
    }

    @Test
    public void interstitialPausesTheGameReportsTheResultAndKeepsThePrice() {
        InterstitialAdActivity interstitial = InterstitialAdActivity.getInstance();
        // Revenue set here applies only to ads loaded afterwards; the interstitial loaded at
        // launch carries 0, so the price is checked after the reload that follows the show.
        MaxAd.setTestRevenue(0.0025, "exact");
        assertTrue(interstitial.IsInterstitialValid());
        interstitial.RequestAdInterstitial();
        // runOneTask runs only the display task that showAd posted, so the messages and the price
        // are checked before idle() completes the reload.
        shadowOf(getMainLooper()).runOneTask();
        // The expected order is the pause event with [playing=true, rewarded=false], then the
        // resume event, then the completion callback with true.
        assertEquals(List.of("PlatformEventType.Ads_Play_State_Change([true,false])",
                "PlatformEventType.Ads_Play_State_Change([false,false])",
                "AdsCommon.onFullscreenAdsCompleted([true])"), UnityPlayer.messages);
        idle();
        // 0.0025 per impression × 1000 = 2.5, the price per thousand impressions; the 1e-9 delta
        // absorbs floating-point rounding.
        assertEquals(2.5, price(), 1e-9);
        assertTrue(interstitial.IsInterstitialValid());

        MaxAd.setTestRevenue(0.0025, "undefined");
        // Showing drops the price to 0 at once, and the reload with undefined precision keeps it
        // at 0 despite the 0.0025 revenue.
        interstitial.RequestAdInterstitial();
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(0, price(), 0);
        idle();
        assertEquals(0, price(), 0);
    }

    @Test
    public void rewardedPausesTheGameAndReportsTheResultOnceAndOnlyWhenEarned() {
        RewardedAdActivity rewarded = RewardedAdActivity.getInstance();
        assertTrue(rewarded.IsRewardedValid());
        // Two requests before idling still produce a single play: the list below has one pause,
        // one resume and one completion.
        rewarded.RequestAdRewarded();
        rewarded.RequestAdRewarded();
        idle();
        assertEquals(List.of("PlatformEventType.Ads_Play_State_Change([true,true])",
                "PlatformEventType.Ads_Play_State_Change([false,true])",
                "AdsCommon.onVideoCompleted([true])"), UnityPlayer.messages);

        // With the early close set, the completion reported for the next play is false.
        MaxRewardedAd.setTestClosedEarly(true);
        rewarded.RequestAdRewarded();
        idle();
        // Index 5 is the third message of the second play, its result, following the three
        // messages of the first play and two state events.
        assertEquals("AdsCommon.onVideoCompleted([false])", UnityPlayer.messages.get(5));
    }

    @Test
    public void failedLoadsAreRetriedAfterTwoThenFourSeconds() {
        // An empty ad unit id makes every load fail on the looper, so each helper's retry path can
        // be timed.
        AndroidAdHelper.AdUID_Interstitial = "";
        AndroidAdHelper.AdUID_Rewarded = "";
        InterstitialAdActivity.getInstance().createInterstitialAd();
        RewardedAdActivity.getInstance().createRewardedAd();
        idle();
        // There is one failure each after the first load; the retry delay then doubles from 2000
        // ms to 4000 ms, each checked one millisecond early and then exactly on time.
        assertLoadFailures(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertLoadFailures(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertLoadFailures(2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertLoadFailures(2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertLoadFailures(3);
    }

    private static void assertLoadFailures(long expected) {
        for (String tag : List.of("MaxAD Inter", "MaxAD Rewarded")) {
            // Counts the log lines under each helper's tag that start with onAdLoadFailed; the tag
            // is the assertion message, so a mismatch names the helper.
            assertEquals(tag, expected, ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith("onAdLoadFailed")).count());
        }
    }

    @Test
    public void mrecShowsAboveTheBannerHidesAndIsRebuilt() {
        MRECAdActivity mrec = MRECAdActivity.getInstance();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first request creates the MREC view: the banner from launch stays child 0 and the
        // MREC becomes child 1.
        mrec.RequestAdMrec();
        idle();
        View banner = content.getChildAt(0);
        MaxAdView view = (MaxAdView) content.getChildAt(1);
        assertEquals(View.VISIBLE, view.getVisibility());
        // The MREC's bottom edge must not pass the banner's top, so it sits above the banner.
        assertTrue(view.getBottom() <= banner.getTop());

        // Hiding keeps the same view but sets it GONE with auto-refresh off; the next request
        // restores both.
        mrec.HideAdMrec();
        idle();
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(view.isAutoRefreshEnabled());
        mrec.RequestAdMrec();
        idle();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.isAutoRefreshEnabled());

        // After a collapse the view is GONE, and once it is requested again child 1 is a new view
        // rather than the old one; the test requests twice before checking.
        mrec.onAdCollapsed(null);
        idle();
        assertEquals(View.GONE, view.getVisibility());
        mrec.RequestAdMrec();
        idle();
        mrec.RequestAdMrec();
        idle();
        MaxAdView rebuilt = (MaxAdView) content.getChildAt(1);
        assertNotSame(view, rebuilt);
        assertEquals(View.VISIBLE, rebuilt.getVisibility());

        // A failed load hides the rebuilt view as well.
        mrec.onAdLoadFailed(AndroidAdHelper.AdUID_MRECs, new MaxError("no fill"));
        idle();
        assertEquals(View.GONE, rebuilt.getVisibility());
    }

    @Test
    public void shownAdRevenueReachesSingular() {
        // The 0.004 is set before createRewardedAd reloads, so the newly loaded ad carries it into
        // the revenue event that showing publishes.
        MaxAd.setTestRevenue(0.004, "exact");
        RewardedAdActivity.getInstance().createRewardedAd();
        idle();
        RewardedAdActivity.getInstance().RequestAdRewarded();
        idle();
        assertEquals(1, Singular.adRevenues.size());
        SingularAdData adData = Singular.adRevenues.get(0);
        // The unit id is the one MainActivity set, and the type is REWARDED, the label of
        // MaxAdFormat.REWARDED.
        assertEquals(List.of("AppLovin", "USD", "YOUR_MAX_REWARDED_AD_UNIT_ID", "AppLovin", "REWARDED"),
                List.of(adData.adPlatform, adData.currency, adData.adUnitId, adData.networkName, adData.adType));
        assertEquals(0.004, adData.revenue, 0);

        // A message on any topic other than max_revenue_events adds no revenue entry.
        AdvancedActivity.getInstance().onMessageReceived(new AppLovinCommunicatorMessage(new Bundle(), "other_events"));
        assertEquals(1, Singular.adRevenues.size());
    }

    @Test
    public void mediationDebuggerReachesTheSdk() {
        AndroidAdHelper.getInstance().showMediationDebugger();
        // Checks only that a log line under the SDK's tag starts with showMediationDebugger.
        assertTrue(ShadowLog.getLogsForTag("AppLovinSdk").stream().anyMatch(log -> log.msg.startsWith("showMediationDebugger")));
    }
}
