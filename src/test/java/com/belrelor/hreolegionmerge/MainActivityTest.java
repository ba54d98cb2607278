/*
 * Checks what one launch leaves behind. ActivityInstance holds the activity, the Singular session
 * has started with its key, and the ad helper is initialised with the interstitial and rewarded
 * ads ready. The banner is laid out full width at the bottom of the content view. Publishing one
 * revenue message at the end shows that the revenue subscription is live.
 */
package com.belrelor.hreolegionmerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.mediation.ads.MaxAdView;
import com.singular.sdk.Singular;
import com.weldalio.games.ActivityInstance;
import com.weldalio.games.ad.AndroidAdHelper;
import com.weldalio.games.ad.InterstitialAdActivity;
import com.weldalio.games.ad.RewardedAdActivity;

import org.junit.Test;

public class MainActivityTest extends GameLaunch {
    @Test
    public void launchStartsTheSdksLoadsTheAdsAndAttachesTheBanner() {
        assertEquals("com.belrelor.hreolegionmerge", activity.getPackageName());
        assertSame(activity, ActivityInstance.getActivityClass());
        assertEquals("YOUR_SINGULAR_API_KEY", Singular.sessionConfig.apiKey);
        assertTrue(AndroidAdHelper.getInstance().bInitEnd);
        assertTrue(InterstitialAdActivity.getInstance().IsInterstitialValid());
        assertTrue(RewardedAdActivity.getInstance().IsRewardedValid());

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the first child added to the content view.
        MaxAdView banner = (MaxAdView) content.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(content.getWidth(), banner.getWidth());
        // Bottom gravity puts the banner's lower edge at the content's height.
        assertEquals(content.getHeight(), banner.getBottom());

        // An empty bundle on this topic still yields one Singular entry.
        AppLovinCommunicator.getInstance(activity).publish(new AppLovinCommunicatorMessage(new Bundle(), "max_revenue_events"));
        assertEquals(1, Singular.adRevenues.size());
    }
}
