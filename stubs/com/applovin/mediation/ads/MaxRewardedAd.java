// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: a rewarded ad, as FullscreenAd shows it, that grants its reward before it closes, unless the user closes it early.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd {
    private static boolean closedEarly;

    /** Lets a test have the user close the rewarded ads that follow before the reward is earned. */
    public static void setTestClosedEarly(boolean closed) {
        closedEarly = closed;
    }

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.REWARDED, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        // New ad each call, unlike MAX, which shares one per ad unit.
        return new MaxRewardedAd(adUnitId, activity);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onShown(MaxAd ad) {
        if (!closedEarly) ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
    }
}
